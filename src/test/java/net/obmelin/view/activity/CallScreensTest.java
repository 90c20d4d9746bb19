/*
 * Drives the calling screens as a user would: the dial tab of MainActivity, login from it, the
 * rates, top-up, contacts, a VoIP call and the per-number records. Most tests begin with dialTab,
 * which logs in, opens tab 2 and waits for the VoIP account to load in the background. SIP work
 * happens only when runSip hands the queued service commands to SipService, so the call test
 * alternates screen taps with runSip. Phones is registered under the contacts authority to give
 * the contacts screen three fixed rows.
 */
package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obnelia.voipservice.pjsip.SipEngine;

import java.util.List;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.Plan;
import net.obmelin.model.Record;
import net.obmelin.support.AppTest;
import net.obmelin.view.MainActivity;
import net.obmelin.view.activity.call.BusinessActivity;
import net.obmelin.view.activity.call.CallActivity;
import net.obmelin.view.activity.call.ContactsActivity;
import net.obmelin.view.activity.call.RecordDetailActivity;
import net.obmelin.view.activity.login.Account;
import net.obmelin.view.activity.login.LoginActivity;
import net.obmelin.view.activity.setting.RateActivity;
import net.obmelin.view.countrypicker.PickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StubState;
import unnamed.Country;
import unnamed.DialerFragment;

public class CallScreensTest extends AppTest {

    /**
     * Logs in, opens MainActivity on tab 2 and blocks until the dialer's account number is filled,
     * which happens only once the VoIP account has loaded; callers then fetch the same
     * DialerFragment again.
     */
    private static MainActivity dialTab() {
        Calls.login();
        MainActivity main = (MainActivity) launch(new Intent(App.instance, MainActivity.class));
        selectTab(main, 2);
        DialerFragment dialer = fragment(main, DialerFragment.class);
        idleUntil("the VoIP account", () -> dialer.binding.keyboardLayout.accountNumber.length() > 0);
        return main;
    }

    @Test
    public void theDialTabShowsTheVoipAccountTheRecordsAndItsButtons() {
        // The record is saved before the tab opens, so the record list shows it in row 0.
        Calls.record("8613800000001", 1000);
        MainActivity main = dialTab();
        DialerFragment dialer = fragment(main, DialerFragment.class);
        StubState.User user = server.state().users.get(server.state().users.size() - 1);
        assertEquals(user.voipPhone, dialer.binding.keyboardLayout.accountNumber.getText().toString());
        // A balance of zero is shown as 0.0$.
        assertEquals("0.0$", dialer.binding.keyboardLayout.balanceNum.getText().toString());
        assertEquals("8613800000001", Shop.text(Shop.row(dialer.binding.recordListRv, 0), R.id.item_record_num));
        dialer.binding.keyboardLayout.callFragmentRateBtn.performClick();
        assertEquals(RateActivity.class.getName(), started(main).getComponent().getClassName());
        dialer.binding.keyboardLayout.callFragmentBussBtn.performClick();
        assertEquals(BusinessActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void loggingInFromTheDialTabFillsIt() {
        // Only creates the user on the server; the app is not logged in, so tapping call opens
        // LoginActivity instead of a call.
        Account.user(server, "8613900000009", "secret9");
        MainActivity main = (MainActivity) launch(new Intent(App.instance, MainActivity.class));
        selectTab(main, 2);
        DialerFragment dialer = fragment(main, DialerFragment.class);
        dialer.binding.keyboardLayout.etKey.setText("8613800000001");
        dialer.binding.keyboardLayout.ivCall.performClick();
        LoginActivity login = (LoginActivity) next(main);
        ((EditText) login.findViewById(R.id.m_et_phone)).setText("13900000009");
        ((EditText) login.findViewById(R.id.m_password_register_phone)).setText("secret9");
        // The agreement box is ticked before the login tap, as the user would do.
        login.binding.agreeCheckBox.performClick();
        login.binding.loginButton.performClick();
        // The dialer fragment held from before the login fills in once the login completes in the
        // background.
        idleUntil("the VoIP account", () -> dialer.binding.keyboardLayout.accountNumber.length() > 0);
        assertEquals("0.0$", dialer.binding.keyboardLayout.balanceNum.getText().toString());
    }

    @Test
    public void theRatesFollowThePickedCountry() {
        RateActivity rate = (RateActivity) launch(new Intent(App.instance, RateActivity.class));
        idleUntil("the rates", () -> rate.binding.rateRecycler.getAdapter() != null);
        // Before a pick the list holds one rate; after Canada comes back it holds two, and row 1
        // names CANADA.
        assertEquals(1, rate.binding.rateRecycler.getAdapter().getItemCount());
        rate.binding.rateLayout.performClick();
        Intent pick = started(rate);
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());
        Country canada = Country.find(rate, "CA");
        // Feeds PickActivity's result back by hand, with the country serialised by Gson under the
        // country extra.
        shadowOf(rate).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("country", new Gson().toJson(canada)));
        idleUntil("the rates of Canada", () -> rate.binding.rateRecycler.getAdapter().getItemCount() == 2);
        assertTrue(Shop.text(Shop.row(rate.binding.rateRecycler, 1), R.id.rate_code).contains("CANADA"));
        assertEquals(canada.name, rate.binding.rateCountryName.getText().toString());
    }

    @Test
    public void aTopUpAmountOpensThePaymentOfAVoipRecharge() {
        Calls.login();
        BusinessActivity business = (BusinessActivity) launch(new Intent(App.instance, BusinessActivity.class));
        idleUntil("the amounts and the balance", () -> business.binding.priceList.getAdapter() != null
                && business.binding.balanceText.length() > 0);
        assertEquals("0.0$", business.binding.balanceText.getText().toString());
        // Row 1 of the amounts is the 10 top-up: the payment intent carries a Plan of product
        // VOS_RECHARGE and sale price 10, which the payment screen shows as $10.00.
        Shop.row(business.binding.priceList, 1).performClick();
        Intent payment = started(business);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        Plan plan = (Plan) payment.getSerializableExtra("plan");
        assertEquals("VOS_RECHARGE", plan.getProduct());
        assertEquals("10", plan.getSalePrice());
        Activity pay = launch(payment);
        idleUntil("the amount to pay", () -> texts(pay).contains("$10.00"));
    }

    /** The device's contacts: their phone numbers. */
    public static class Phones extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query with the same three rows in the columns contact_id, display_name
            // and data1, whatever the uri or selection; the third row holds an email, not a phone
            // number.
            MatrixCursor phones = new MatrixCursor(new String[]{"contact_id", "display_name", "data1"});
            phones.addRow(new Object[]{1, "Bob", "+44 20-7946"});
            phones.addRow(new Object[]{2, "Ann", "13812345678"});
            phones.addRow(new Object[]{3, "Mail", "ann@mail.example"});
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactIsReadyToDial() {
        // Registers Phones under the contacts authority so that the app's contact queries reach
        // it; READ_CONTACTS is granted before the dial tab opens.
        Robolectric.buildContentProvider(Phones.class).create(ContactsContract.AUTHORITY);
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = dialTab();
        DialerFragment dialer = fragment(main, DialerFragment.class);
        dialer.binding.dialToContacts.performClick();
        Intent open = started(main);
        ContactsActivity contacts = (ContactsActivity) launch(open);
        RecyclerView list = contacts.binding.contactList;
        // The three provider rows give four items; filtering by bo leaves two, and row 1 of those
        // is Bob's, so there is one item besides the matching contacts.
        assertEquals(4, list.getAdapter().getItemCount());
        contacts.binding.searchInput.setText("bo");
        assertEquals(2, list.getAdapter().getItemCount());
        Shop.row(list, 1).findViewById(R.id.iv_call_icon).performClick();
        assertTrue(contacts.isFinishing());
        // Tapping the call icon finishes the contacts screen with result code 2021; Robolectric
        // does not pass that result on by itself, so the test hands the code and intent to
        // MainActivity.
        assertEquals(2021, shadowOf(contacts).getResultCode());
        shadowOf(main).receiveResult(open, 2021, shadowOf(contacts).getResultIntent());
        idleUntil("the number", () -> dialer.binding.keyboardLayout.etKey.length() > 0);
        // Bob's +44 20-7946 reaches the dial field as 44207946, without the plus, the space or the
        // dash.
        assertEquals("44207946", dialer.binding.keyboardLayout.etKey.getText().toString());
    }

    @Test
    public void aVoipCallConnectsAndIsRecorded() {
        MainActivity main = dialTab();
        DialerFragment dialer = fragment(main, DialerFragment.class);
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dialer.binding.keyboardLayout.etKey.setText("8613912345678");
        dialer.binding.keyboardLayout.ivCall.performClick();
        Intent open = started(main);
        // The dial tap queues service commands, and runSip delivers them before CallActivity is
        // built; the second runSip delivers what the call screen's setup queued and returns the
        // service for its engine.
        runSip();
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, open).setup();
        CallActivity call = screen.get();
        SipEngine engine = runSip().getEngine();
        assertEquals(App.instance.getString(R.string.incall), call.binding.statusText.getText().toString());
        SipEngine.EngineCall active = engine.getCall(call.callId);
        // The dialed number is addressed to the SIP domain localhost on port 5060.
        assertEquals("sip:8613912345678@localhost:5060", active.uri);

        call.binding.muteButton.performClick();
        call.binding.speakerButton.performClick();
        call.binding.dialPadButton.performClick();
        // Row 4 of the dial pad in the dialog is the 5 key, as the DTMF check below expects; its
        // press reaches the engine only after the next runSip.
        TextView five = (TextView) Shop.row(inDialog(R.id.keyboard_rv), 4);
        five.performClick();
        runSip();
        // Mute is checked both on the button and on the engine's call, since it travels through
        // SipService; the speaker is checked on the button only.
        assertTrue(call.binding.muteButton.isSelected() && active.mute);
        assertTrue(call.binding.speakerButton.isSelected());
        assertEquals("5", active.dtmf.toString());

        call.binding.hangUpButton.performClick();
        runSip();
        assertTrue(call.isFinishing());
        assertFalse(engine.getCalls(active.accountId).contains(active));
        // Takes the call screen through pause, stop and destroy; the test then waits for the dial
        // tab's list to gain one record and finds one stored for the number.
        screen.pause().stop().destroy();
        idleUntil("the new record", () -> dialer.recordAdapter.getItemCount() == 1);
        List<Record> saved = Calls.records().getRecordDao().getRecordsByPhone("8613912345678");
        assertEquals(1, saved.size());
    }

    @Test
    public void aNumbersRecordsCallBackAndAddToContacts() {
        Calls.record("8613800000002", 1000);
        Calls.record("8613800000002", 5000);
        Calls.record("8613800000003", 3000);
        MainActivity main = dialTab();
        DialerFragment dialer = fragment(main, DialerFragment.class);
        RecyclerView list = dialer.binding.recordListRv;
        // Three records over two numbers show as two rows, one per number; row 0 is 8613800000002
        // with its two records, and tapping child 0 of its swipe layout starts that number's
        // detail screen.
        assertEquals(2, list.getAdapter().getItemCount());
        ((ViewGroup) Shop.row(list, 0).findViewById(R.id.swp_layout)).getChildAt(0).performClick();
        RecordDetailActivity detail = (RecordDetailActivity) launch(started(main));
        assertEquals(2, detail.binding.recordDetailRc.getAdapter().getItemCount());
        assertEquals("01:00", Shop.text(Shop.row(detail.binding.recordDetailRc, 0), R.id.record_time));
        detail.binding.addBtn.performClick();
        Intent insert = started(detail);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The contact insert carries the number with a leading plus.
        assertEquals("+8613800000002", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // RECORD_AUDIO is granted so that calling back from the detail screen starts CallActivity.
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO);
        detail.binding.recordToCallImg.performClick();
        assertEquals(CallActivity.class.getName(), started(detail).getComponent().getClassName());
    }
}
