/*
 * Drives the calling features end to end under Robolectric: dialpad calls over SIP, in-app and
 * callback calls, pushed incoming calls, the call history and the contacts tab. Each test logs a
 * phone in with Old.login and grants call permission, and most then launch the main screen and
 * pump the SIP engine with runSip before reading the engine's call list for the signed-in account.
 * Results are checked in three places: the engine's call objects (URI, state, mute, DTMF), the
 * intents captured by the shadow activities, and the call records in the DAO session.
 * DeviceContacts and the ringing and dial helpers supply the device contacts, the incoming-call
 * screen and the dialpad input that the tests share.
 */
package net.obmelin.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brivorio.base_ui.util.DateUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.obnelia.voipservice.pjsip.SipEngine;
import com.obnelia.voipservice.pjsip.SipServiceCommand;

import net.obmelin.App;
import net.obmelin.Notification.MyFirebaseMessagingService;
import net.obmelin.R;
import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.model.enity.CallRecord;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.mvp.fragment.homepage.CallHistoryFragment;
import net.obmelin.mvp.activity.MainActivity;
import net.obmelin.support.AppTest;
import net.obmelin.view.activity.CallScreensTest;

import org.junit.Test;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class OldCallTest extends AppTest {

    @Test
    public void aVoipCallFromTheDialpadConnectsTakesMuteAndDtmfAndIsRecorded() {
        Old.login(server, "13800000061");
        Old.grantCalls();
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        runSip();
        dial(main, "13900000001");
        inDialog(R.id.btnVoIPCall).performClick();
        Activity call = Old.next(main);
        // The first call listed for the account's id URI is the one just placed, since this test
        // has started no other call.
        SipEngine.EngineCall line = runSip().getEngine().getCalls(App.getInstance().getSipAccount().getIdUri()).get(0);
        // Waits until the INVITE session reaches CONFIRMED; the dialled number goes out with the
        // 86 country code in the SIP URI.
        idleUntil("the call to connect", () -> line.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        assertEquals("sip:8613900000001@localhost", line.uri);

        call.findViewById(R.id.iv_mute_icon).performClick();
        call.findViewById(R.id.iv_keypad_icon).performClick();
        // Row 4 of the on-call keypad is its fifth key, so the engine's DTMF buffer must read "5".
        Old.row(call.findViewById(R.id.keyboardView), 4).performClick();
        // Pumps the engine so the mute and the tone reach the call object before the asserts read
        // it.
        runSip();
        assertTrue(line.mute);
        assertEquals("5", line.dtmf.toString());
        call.findViewById(R.id.iv_dtmf_hangup_icon).performClick();
        runSip();
        // The call screen finishes only after delayed work, so two seconds are let run before
        // isFinishing is checked.
        Old.later(2000);
        assertTrue(call.isFinishing());
        List<DCallRecord> records = App.getInstance().getDaoSession().getDCallRecordDao().loadAll();
        // The newest record is last in loadAll; area code and number are stored apart, 86 and the
        // dialled digits.
        DCallRecord record = records.get(records.size() - 1);
        assertEquals("86 13900000001", record.getAreaCode() + " " + record.getPhone().getPhoneNumber());
    }

    @Test
    public void anAppCallReachesARegisteredNumberOthersAreInvitedByCallBackTheServerCalls() {
        Old.login(server, "13800000071");
        Old.user(server, "13900000072", "secret1");
        Old.grantCalls();
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        runSip();
        dial(main, "13900000072");
        inDialog(R.id.btnObmeLinCall).performClick();
        Activity call = Old.next(main);
        SipEngine.EngineCall line = runSip().getEngine().getCalls(App.getInstance().getSipAccount().getIdUri()).get(0);
        // An app call to a number the stub knows as a user goes out with the onnet prefix before
        // the country-coded number.
        assertEquals("sip:onnet8613900000072@localhost", line.uri);
        call.findViewById(R.id.iv_coming_hangup).performClick();
        runSip();

        dial(main, "13900000079");
        inDialog(R.id.btnObmeLinCall).performClick();
        // An unregistered number gets an invitation choice instead of a call; tapping it starts an
        // SMS intent to the number in +86 form.
        inDialog(R.id.tv_invation).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("smsto:+8613900000079", sms.getDataString());

        // Switches the call type to callback; the record count is taken after the switch, so only
        // the next dial is counted.
        main.findViewById(R.id.ll_call_type).performClick();
        settle(50);
        main.findViewById(R.id.tv_call_callback).performClick();
        int before = App.getInstance().getDaoSession().getDCallRecordDao().loadAll().size();
        dial(main, "13900000079");
        // A callback places no SIP call: the app shows the wait toast and stores one record whose
        // number is 86 followed by the digits, with no plus.
        awaitToast(main.getString(R.string.call_back_wait));
        List<DCallRecord> records = App.getInstance().getDaoSession().getDCallRecordDao().loadAll();
        assertEquals(before + 1, records.size());
        assertEquals("8613900000079", records.get(before).getPhone().getPhoneNumber());
    }

    @Test
    public void aPushedCallRingsAndIsAnsweredOrDeclined() {
        Old.login(server, "13800000081");
        Old.grantCalls();
        String account = App.getInstance().getSipAccount().getIdUri();
        // Registers the account with the SIP service first; the engine fetched next is the one the
        // incoming calls below are pushed into.
        SipServiceCommand.setRegAccount(App.getInstance(), App.getInstance().getSipAccount());
        SipEngine engine = runSip().getEngine();
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Delivers a push whose data type is call to the messaging service, the way a call
        // notification from the server arrives.
        push.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("type", "call").build());
        runSip();

        // The first ringing screen is answered: the call reaches CONFIRMED, and hanging up moves
        // it to DISCONNECTED.
        Activity call = ringing(engine, account);
        idleUntil("the ringing", () -> texts(call).contains("Incoming Call"));
        call.findViewById(R.id.iv_coming_answer).performClick();
        runSip();
        SipEngine.EngineCall line = engine.getCalls(account).get(0);
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, line.state);
        call.findViewById(R.id.iv_coming_hangup).performClick();
        runSip();
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, line.state);

        // A second incoming call is declined while still ringing; after the same two-second delay
        // the call must be disconnected and its screen finishing.
        Activity declined = ringing(engine, account);
        SipEngine.EngineCall second = engine.getCalls(account).get(0);
        declined.findViewById(R.id.iv_coming_hangup).performClick();
        runSip();
        Old.later(2000);
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, second.state);
        assertTrue(declined.isFinishing());
    }

    @Test
    public void theHistoryShowsACallsDaysCallsItBackAndDeletesIt() {
        Old.login(server, "13800000091");
        Old.grantCalls();
        DPhone phone = new DPhone();
        // Seeds a phone row and a call record for it; the DPhone needs the DAO session attached
        // before its own insertOrReplace can write.
        phone.__setDaoSession(App.getInstance().getDaoSession());
        phone.setPhoneNumber("13900000091");
        phone.insertOrReplace();
        // The record keeps the country-coded number while the phone row keeps the bare digits; the
        // history shows them as +8613900000091.
        CallRecord record = new CallRecord("8613900000091");
        record.setPhoneId(phone.getId());
        record.setAreaCode("86");
        record.setState(1);
        record.insertOrReplace();
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        runSip();
        selectTab(main, 0);
        // The list comes from the static all-calls fragment of the history tab and is reused after
        // the screens opened from it have come and gone.
        RecyclerView list = CallHistoryFragment.allFragment.getView().findViewById(R.id.m_recycler_view);
        idleUntil("the call", () -> texts(main).contains("+8613900000091"));

        Old.row(list, 0).findViewById(R.id.iv_call_icon).performClick();
        Activity info = Old.next(main);
        // The details screen must show the number and the record's time in the app's
        // month-day-year format.
        assertTrue(texts(info), texts(info).contains("+8613900000091") && texts(info).contains(DateUtils.format_MDY(record.getTime())));
        settle(2100);
        Old.row(info.findViewById(R.id.m_recycler_view), 0).findViewById(R.id.item_call_service).performClick();
        // From the details screen the invitation sends an SMS to the bare phone number, without
        // the +86 shown elsewhere.
        inDialog(R.id.tv_invation).performClick();
        assertEquals("smsto:13900000091", shadowOf(info).getNextStartedActivity().getDataString());
        settle(2100);
        // The right header button opens the add-contact intent, with the number in +86 form as its
        // PHONE extra.
        info.findViewById(R.id.right_layout).performClick();
        assertEquals("+8613900000091", shadowOf(info).getNextStartedActivity().getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // Tapping the row's body calls the number back over SIP, with 86 put before it in the URI.
        Old.row(list, 0).findViewById(R.id.item_root_history_content).performClick();
        Activity call = Old.next(main);
        SipEngine.EngineCall line = runSip().getEngine().getCalls(App.getInstance().getSipAccount().getIdUri()).get(0);
        assertEquals("sip:8613900000091@localhost", line.uri);
        call.findViewById(R.id.iv_coming_hangup).performClick();
        runSip();

        // The right title button turns on the list's edit mode; the row's delete button then
        // removes the record, so loading it by id returns null.
        main.findViewById(R.id.tv_right).performClick();
        settle(50);
        Old.row(list, 0).findViewById(R.id.btnLeftDelete).performClick();
        assertNull(App.getInstance().getDaoSession().getDCallRecordDao().load(record.getId()));
    }

    @Test
    public void theContactsTabSyncsThePhonesContactsFindsOneMarksItAndCallsIt() {
        // The fake provider is registered under the system contacts authority before the main
        // screen starts, so the contacts tab's sync reads it.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        Old.login(server, "13800000101");
        Old.grantCalls();
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        runSip();
        selectTab(main, 1);
        idleUntil("the phone's contacts", () -> texts(main).contains("Ann Lee") && texts(main).contains("Bob Stone"));
        ((EditText) main.findViewById(R.id.text_input_search)).setText("bob");
        // Typing part of the second contact's name filters the list down to that one contact.
        idleUntil("the contacts found", () -> !texts(main).contains("Ann Lee"));

        RecyclerView list = main.findViewById(R.id.recycler_list);
        Old.row(list, 0).findViewById(R.id.item_root).performClick();
        Activity info = Old.next(main);
        // Marking the contact as favourite and going back hands the updated contact to the caller
        // as the contact_bean result extra with its collect flag set.
        info.findViewById(R.id.iv_fav_icon).performClick();
        info.onBackPressed();
        ContactBean bob = shadowOf(info).getResultIntent().getParcelableExtra("contact_bean");
        assertTrue(bob.getName() + " " + bob.getCollect(), bob.getName().equals("Bob Stone") && bob.getCollect());

        Old.row(list, 0).findViewById(R.id.item_root).performClick();
        info = Old.next(main);
        settle(2100);
        // The call-cost row of the contact's numbers puts that number on the main screen's dialpad
        // instead of calling it.
        Old.row(info.findViewById(R.id.m_recycler_view), 0).findViewById(R.id.ll_call_cost).performClick();
        idleUntil("the number on the dialpad", () -> "13900000102".equals(((EditText) main.findViewById(R.id.et_key)).getText().toString()));

        // a call permission granted after the tap does what the tap does
        ((EditText) main.findViewById(R.id.et_key)).setText("");
        // With call permission denied, the same tap asks for permission instead of filling the
        // dialpad.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Old.row(list, 0).findViewById(R.id.item_root).performClick();
        Activity asking = Old.next(main);
        settle(2100);
        Old.row(asking.findViewById(R.id.m_recycler_view), 0).findViewById(R.id.ll_call_cost).performClick();
        Old.grantCalls();
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        // A zero-filled int array reports every requested permission as granted, since
        // PERMISSION_GRANTED is 0; the answer must then do what the tap would have done.
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idleUntil("the number on the dialpad", () -> "13900000102".equals(((EditText) main.findViewById(R.id.et_key)).getText().toString()));
    }

    /** The phone's contacts, as the system's contacts provider answers. */
    public static class DeviceContacts extends CallScreensTest.Phones {
        /**
         * Two contacts as name, number and contact id; each becomes one phone row of the cursor.
         */
        private static final Object[][] PEOPLE = {{"Ann Lee", "13900000101", 1L}, {"Bob Stone", "13900000102", 2L}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query the same way, whatever the URI, selection, arguments or sort
            // order: a cursor with exactly the columns asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] person : PEOPLE) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Fills each asked column from the person: name, number and contact id; the
                    // phone row's _ID is the contact id plus 100, giving 101 and 102; DATA_VERSION
                    // is "1" and any other column is null.
                    row[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? person[0]
                            : projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? person[1]
                            : projection[i].equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) ? person[2]
                            : projection[i].equals(ContactsContract.CommonDataKinds.Phone._ID) ? (Long) person[2] + 100
                            : projection[i].equals(ContactsContract.CommonDataKinds.Phone.DATA_VERSION) ? "1" : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** The server puts a call through to the account; the screen that opens for it. */
    private static Activity ringing(SipEngine engine, String account) {
        // Pushes an incoming call from a fixed caller into the engine for the account.
        engine.incomingCall(account, "sip:8613900000082@localhost");
        // A one-element array lets the lambda hand the started intent out, as a lambda can only
        // read effectively final locals.
        Intent[] started = new Intent[1];
        // Polls the application for the next started activity, the call screen the incoming call
        // opens, then launches that intent.
        idleUntil("the call screen", () -> (started[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        return launch(started[0]);
    }

    /**
     * Types the number into the dialpad and taps call, with a short settle after each step so the
     * screen acts on the text and on the tap before the caller goes on.
     */
    private static void dial(Activity main, String number) {
        ((EditText) main.findViewById(R.id.et_key)).setText(number);
        settle(50);
        main.findViewById(R.id.iv_call_icon).performClick();
        settle(50);
    }
}
