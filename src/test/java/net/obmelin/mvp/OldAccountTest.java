/*
 * End-to-end tests of the login, registration, profile, payment, call-type, rate, notice and
 * update screens, run under Robolectric against the stub server that AppTest holds. Each test sets
 * server state or a logged-in account through Old, then drives the screens by clicking views and
 * follows every started activity with Old.next. It checks both what the screens show and what the
 * server recorded. Asynchronous work is awaited with idleUntil conditions rather than fixed waits.
 * Old.login stores the login in the app before any screen is launched.
 */
package net.obmelin.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brivorio.base_api.php.manager.PhpApiExport;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.minmodel.update.utils.MNUtils;
import net.obmelin.mvp.activity.AboutUsActivity;
import net.obmelin.mvp.activity.ContentActivity;
import net.obmelin.mvp.activity.GuideActivity;
import net.obmelin.mvp.activity.MainActivity;
import net.obmelin.mvp.activity.SupportActivity;
import net.obmelin.mvp.fragment.homepage.DialpadFragment;
import net.obmelin.mvp.fragment.homepage.SettingFragment;
import net.obmelin.mvp.activity.login_reg.LoginActivity;
import net.obmelin.mvp.activity.login_reg.LoginStartActivity;
import net.obmelin.support.AppTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

import server.StubState;
import unnamed.Md5Utils;

public class OldAccountTest extends AppTest {

    @Test
    public void theGuideLeadsToTheLoginAndTheLoginToTheMainScreen() {
        // The account exists only on the server. The test then logs in through the guide, start
        // and login screens, so the saved model and SIP account come from the app's own login
        // path.
        Old.user(server, "13800000011", "secret1");
        Activity guide = launch(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        guide.findViewById(R.id.m_guide_start).performClick();
        Activity start = Old.next(guide);
        start.findViewById(R.id.tv_login).performClick();
        Activity login = Old.next(start);
        ((EditText) login.findViewById(R.id.m_et_phone)).setText("13800000011");
        ((EditText) login.findViewById(R.id.m_et_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        Activity main = Old.next(login);
        assertEquals(MainActivity.class, main.getClass());
        // The login must store the typed phone and a SIP account whose URI begins with "sip:88".
        // The shown texts are passed as the assertion message, so a failure prints them.
        assertEquals("13800000011", App.getModel().getPhone());
        assertTrue(App.getInstance().getSipAccount().getIdUri().startsWith("sip:88"));
        String shown = texts(main);
        assertTrue(shown, shown.contains("Contacts") && shown.contains("Dialpad"));
    }

    @Test
    public void aPhoneRegistersWithItsSmsCodeAndResetsAForgottenPassword() {
        Activity start = launch(new Intent(RuntimeEnvironment.getApplication(), LoginStartActivity.class));
        start.findViewById(R.id.tv_register).performClick();
        Activity reg = Old.next(start);
        // withCode types the number and the server's SMS code, then returns the password screen;
        // the same helper serves the forgotten-password path below.
        Activity setPassword = withCode(reg, "13800000021");
        type(setPassword, R.id.m_set_input_password, "first1");
        type(setPassword, R.id.m_confirm_password, "first1");
        setPassword.findViewById(R.id.m_button_begin).performClick();
        Activity login = Old.next(setPassword);
        assertEquals(LoginActivity.class, login.getClass());
        StubState.User user = server.state().userByAccount("13800000021");
        // checkPassword compares the stored password with Md5Utils.md5 of the plain one. This same
        // user object is checked again after the reset, so that check passes only if the server
        // updated this object.
        assertTrue(StubState.checkPassword(user, Md5Utils.md5("first1")));

        login.findViewById(R.id.tv_forget_password).performClick();
        setPassword = withCode(Old.next(login), "13800000021");
        type(setPassword, R.id.m_set_input_password, "second2");
        type(setPassword, R.id.m_confirm_password, "second2");
        setPassword.findViewById(R.id.m_button_begin).performClick();
        assertEquals(LoginActivity.class, Old.next(setPassword).getClass());
        assertTrue(StubState.checkPassword(user, Md5Utils.md5("second2")));
    }

    @Test
    public void loggingOutInTheProfileEndsTheSessionAndClearsTheLogin() {
        StubState.User user = Old.login(server, "13800000031");
        Activity profile = fromSettings(R.id.cl_top);
        profile.findViewById(R.id.tv_log_out).performClick();
        assertEquals(LoginStartActivity.class, Old.next(profile).getClass());
        // The start screen opens before the log-out reaches the server, so the test waits until no
        // session maps to the user's id before checking that the local login and SIP account are
        // gone.
        idleUntil("the server's log-out", () -> !server.state().sessions.containsValue(user.id));
        assertNull(App.getModel());
        assertNull(App.getInstance().getSipAccount());
    }

    @Test
    public void theProfileSavesNameBirthdayGenderAndEmailOnTheServer() {
        StubState.User user = Old.login(server, "13800000041");
        Activity profile = fromSettings(R.id.cl_top);
        profile.findViewById(R.id.right_layout).performClick();
        type(profile, R.id.et_username, "Mei");
        profile.findViewById(R.id.tv_birthday).performClick();
        // The birthday picker is the latest popup window. Its child 1 holds the year, month and
        // day wheels in that order, and the third child of child 0 confirms. Setting 1995, 6 and 7
        // must be stored zero-padded as "1995-06-07".
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1995);
        ((NumberPicker) wheels.getChildAt(1)).setValue(6);
        ((NumberPicker) wheels.getChildAt(2)).setValue(7);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        profile.findViewById(R.id.iv_famale).performClick();
        // Gender, name and birthday are awaited together as one string, and tapping the female
        // icon must store "f".
        idleUntil("the saved profile", () -> "f Mei 1995-06-07".equals(user.gender + " " + user.nickname + " " + user.birthdate));

        profile.findViewById(R.id.item_email).performClick();
        Activity email = Old.next(profile);
        type(email, R.id.et_email, "mei@mail.example");
        email.findViewById(R.id.right_layout).performClick();
        idleUntil("the new email", () -> "mei@mail.example".equals(user.email));
        // Saving the email must leave the nickname saved before it as it was.
        assertEquals("Mei", user.nickname);
    }

    @Test
    public void thePasswordChangesOnlyAfterTheOldOneAndTheQrCodeCarriesTheAccountsUid() {
        StubState.User user = Old.login(server, "13800000131");
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        selectTab(main, 4);
        main.findViewById(R.id.cl_top).performClick();
        Activity profile = Old.next(main);
        profile.findViewById(R.id.item_change_password).performClick();
        Activity password = Old.next(profile);
        // Old.login gave the account the password "secret1", so "wrong1" must be refused with the
        // old-password toast. Only after the right one is typed does the server hold the hash of
        // "newer2".
        type(password, R.id.m_old_password, "wrong1");
        type(password, R.id.m_new_password, "newer2");
        type(password, R.id.m_comfirm_password, "newer2");
        password.findViewById(R.id.tv_ensure).performClick();
        assertEquals(password.getString(R.string.toast_old_pwd_no_correct), ShadowToast.getTextOfLatestToast());
        type(password, R.id.m_old_password, "secret1");
        password.findViewById(R.id.tv_ensure).performClick();
        idleUntil("the new password", () -> StubState.checkPassword(user, Md5Utils.md5("newer2")));

        main.findViewById(R.id.item_set_Qr_code).performClick();
        Activity qr = Old.next(main);
        idleUntil("the QR code", () -> ((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable() != null);
        // The QR screen is ready once its image has a drawable. The app's PHP uid must equal
        // PhpApiExport's MD5 of the user's server id.
        assertEquals(PhpApiExport.getMD5(user.id), App.getInstance().getmPhpUid());
    }

    @Test
    public void aVoicePlanBoughtOnTheAccountPageIsAmongThePurchasedOnceItIsPaid() {
        StubState.User user = Old.login(server, "13800000051");
        // A balance of 5 is shown as "$5.0". Row 0 of the plans is "China 100 minutes", and method
        // 1 of Old.pay is WeChat. The order of type "1" must be plan VP-CN-100 for 4.99, still
        // UNPAID.
        user.balance = 5;
        Activity account = fromSettings(R.id.item_account);
        idleUntil("the balance and the plans", () -> texts(account).contains("$5.0") && texts(account).contains("China 100 minutes"));
        Old.row(account.findViewById(R.id.m_recycler_view), 0).performClick();
        Activity plan = Old.next(account);
        Old.pay(plan.findViewById(R.id.llSubscribe), 1);
        StubState.Order order = Old.order(server, user, "1");
        assertEquals("VP-CN-100 4.99 UNPAID", order.planId + " " + order.amount + " " + order.status);

        // The purchased list opens as a new screen on each tap. Before paid(order) it shows the
        // empty text; afterwards it lists the plan, whose detail screen mentions its 100 minutes.
        account.findViewById(R.id.purchased_voice_packages).performClick();
        Activity purchased = Old.next(account);
        idleUntil("no plan yet", () -> texts(purchased).contains("Nothing here yet"));
        paid(order);
        account.findViewById(R.id.purchased_voice_packages).performClick();
        Activity paid = Old.next(account);
        idleUntil("the paid plan", () -> texts(paid).contains("China 100 minutes"));
        Old.row(paid.findViewById(R.id.m_recycler_view), 0).performClick();
        assertTrue(texts(Old.next(paid)).contains("100 minutes"));
    }

    @Test
    public void aTopUpOnTheAccountPageIsARechargeRecordOnceItIsPaid() {
        StubState.User user = Old.login(server, "13800000052");
        Activity account = fromSettings(R.id.item_account);
        account.findViewById(R.id.item_top_up).performClick();
        idleUntil("the amounts", () -> texts(account).contains("$10 USD"));
        // Here the tapped row itself opens the payment sheet. The order of type "2" carries 10.00.
        // Once it is paid, the record shows "$10.00 USD" and the balance is exactly 10.0, with a
        // delta of 0.
        Old.pay(Old.row(account.findViewById(R.id.rvRechargeList), 1), 1);
        StubState.Order order = Old.order(server, user, "2");
        assertEquals("10.00 UNPAID", order.amount + " " + order.status);
        paid(order);
        account.findViewById(R.id.recharge_record).performClick();
        Activity records = Old.next(account);
        idleUntil("the recharge", () -> texts(records).contains("$10.00 USD"));
        assertEquals(10.0, user.balance, 0);
    }

    @Test
    public void theCallTypeChosenInSettingsIsTheDialpadsAndTheDialpadsIsTheSettings() {
        Old.login(server, "13800000061");
        // Built with an ActivityController instead of launch, so the test itself pauses the main
        // screen while the call-type screen is in front and resumes it after the choice, before
        // the dialpad tab is read.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = host.get();
        selectTab(main, 4);
        main.findViewById(R.id.item_set_call_type).performClick();
        ActivityController<ContentActivity> callType = Robolectric.buildActivity(ContentActivity.class, Old.started(main)).setup();
        host.pause();
        callType.get().findViewById(R.id.item_buy_number).performClick();
        callType.pause();
        host.resume();
        assertEquals("Call back", callType(main, DialpadFragment.class));

        selectTab(main, 2);
        main.findViewById(R.id.ll_call_type).performClick();
        // Lets the dialpad's call-type chooser appear before its VoIP option is tapped; the
        // settings tab must then show the same choice.
        settle(50);
        main.findViewById(R.id.tv_call_void).performClick();
        selectTab(main, 4);
        assertEquals("VoIP", callType(main, SettingFragment.class));
    }

    /** The call type that the tab shows. */
    private static String callType(Activity main, Class<? extends Fragment> tab) {
        // Takes the first attached fragment of that class; get() throws NoSuchElementException,
        // which fails the test, if no such tab has been added.
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get();
        return ((TextView) shown.getView().findViewById(R.id.tv_call_type)).getText().toString();
    }

    @Test
    public void theRatesAreThoseOfTheLoginsCountryAndThenOfTheOneChosen() {
        Old.login(server, "13800000111");
        Activity rates = fromSettings(R.id.item_rate);
        // The first rate shown is China's, matching the area code 86 that Old.login saved.
        idleUntil("China's rate", () -> texts(rates).contains("CHINA") && texts(rates).contains("0.05 USD/min"));
        rates.findViewById(R.id.m_rates_country).performClick();
        // The country list is started for a result. The test launches it itself and passes its
        // result code and intent back to the rates screen with receiveResult. Waiting until
        // "China" is gone makes sure the search has filtered the list, so row 0 is Japan.
        Intent pick = shadowOf(rates).getNextStartedActivityForResult().intent;
        Activity countries = launch(pick);
        type(countries, R.id.text_input_search, "Japan");
        idleUntil("Japan alone", () -> !texts(countries).contains("China"));
        Old.row(countries.findViewById(R.id.recycler_list), 0).performClick();
        shadowOf(rates).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        idleUntil("Japan's rate", () -> texts(rates).contains("JAPAN") && texts(rates).contains("0.08 USD/min"));
    }

    @Test
    public void theNoticeShowsAndAboutOffersTheNewVersionWhichIsDownloadedForTheInstaller() throws Exception {
        // A server version of "2.0" is newer than the app's "1.0", and with installs allowed the
        // download goes straight to the installer. The key_type 1 extra makes the main screen show
        // the notice, which is matched by its text view and compared with the server's first
        // notice.
        server.state().version.addProperty("version", "2.0");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Old.login(server, "13800000121");
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_type", 1));
        Dialog[] shown = new Dialog[1];
        idleUntil("the notice", () -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_promp_text) != null).findFirst().orElse(null)) != null);
        Dialog notice = shown[0];
        assertEquals(server.state().notices.get(0).content, ((TextView) notice.findViewById(R.id.tv_promp_text)).getText().toString());
        notice.findViewById(R.id.iv_cancel).performClick();

        selectTab(main, 4);
        main.findViewById(R.id.item_version).performClick();
        Activity about = Old.next(main);
        assertTrue(texts(about).contains("Version 1.0"));
        about.findViewById(R.id.tv_check_update).performClick();
        inDialog(R.id.tv_invation).performClick();
        idleUntil("the installer", () -> {
            Intent started = shadowOf(about).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });
        // The file given to the installer must be a real archive: update.apk in the app's cache
        // path opens as a zip that has an AndroidManifest.xml entry.
        File apk = new File(MNUtils.getCachePath(RuntimeEnvironment.getApplication()), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("AndroidManifest.xml") != null);
        }

        // without the install permission the system setting comes first, and the update installs once it is granted
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        about.findViewById(R.id.tv_check_update).performClick();
        // Without the permission, two dialogs come in turn and are matched by title before the
        // unknown-sources setting opens.
        confirm(R.string.update_new_brivorio);
        confirm(R.string.promp_install_perssion);
        idleUntil("the install setting", () -> {
            Intent started = shadowOf(about).getNextStartedActivity();
            return started != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(started.getAction());
        });
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Pausing and resuming the about screen mimics a return from the setting; on resume it
        // must start the installer again now that installs are allowed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(about);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(about);
        idleUntil("the installer once more", () -> {
            Intent started = shadowOf(about).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });

        about.findViewById(R.id.tv_privacy_policy).performClick();
        Activity policy = Old.next(about);
        idleUntil("the policy", () -> texts(policy).contains("share them with no one"));
        about.findViewById(R.id.tv_support).performClick();
        assertTrue(texts(Old.next(about)).contains(SupportActivity.OTHER_HELP_LINE_NUMBER));
    }

    @Test
    public void aThreePartServerVersionIsOfferedAsAnUpdate() {
        // A three-part "1.0.1" must still count as newer than the app's "1.0". The finally block
        // puts the server version back to "1.0" even when the assertion fails.
        server.state().version.addProperty("version", "1.0.1");
        try {
            Old.login(server, "13800000141");
            Activity about = launch(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
            about.findViewById(R.id.tv_check_update).performClick();
            assertTrue(inDialog(R.id.tv_invation).isShown());
        } finally {
            server.state().version.addProperty("version", "1.0");
        }
    }

    /** Taps the button of the showing dialog of that title. */
    private static void confirm(int title) {
        String text = RuntimeEnvironment.getApplication().getString(title);
        Dialog[] shown = new Dialog[1];
        // Looks for a dialog still showing whose title view holds that text. The instanceof test
        // also skips dialogs without a title view, since instanceof is false for null.
        idleUntil("the dialog " + text, () -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_title) instanceof TextView
                        && text.equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString()))
                .findFirst().orElse(null)) != null);
        shown[0].findViewById(R.id.tv_invation).performClick();
    }

    /** The screen that the item of the main screen's settings tab opens. */
    private static Activity fromSettings(int item) {
        // Each call launches a fresh main screen and opens tab 4, the settings tab, before tapping
        // the item.
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        selectTab(main, 4);
        main.findViewById(item).performClick();
        return Old.next(main);
    }

    /** Types the phone into the code screen, asks for the SMS code and types it. */
    private static Activity withCode(Activity reg, String phone) {
        type(reg, R.id.m_et_phone, phone);
        reg.findViewById(R.id.tv_send_otp).performClick();
        // the screen has the server's answer once its resend countdown has begun
        idleUntil("the code", () -> server.state().codes.containsKey(phone) && !reg.findViewById(R.id.tv_send_otp).isEnabled());
        // The code is read from the server's record for this phone, so the screen gets exactly
        // what the server issued.
        type(reg, R.id.edOTP, server.state().codes.get(phone));
        reg.findViewById(R.id.tv_continue).performClick();
        return Old.next(reg);
    }
}
