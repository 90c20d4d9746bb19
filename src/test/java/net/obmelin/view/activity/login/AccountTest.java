/*
 * Drives the login, registration, forgotten-password, policy, country-picker and login-dialog
 * screens with Robolectric against the stub server, then checks the server's users, sessions and
 * codes together with the app's login flag and its kept profile. Accounts are made on the server
 * with Account.user before any screen is launched, because the screens only reach them through
 * requests. The session key the app holds is AppConfig.token, and the tests look it up in
 * server.state().sessions. Account.code needs the send-code button clicked first, since that click
 * brings up the captcha it solves.
 */
package net.obmelin.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.support.AppTest;
import net.obmelin.view.MainActivity;
import net.obmelin.view.activity.PaymentActivity;
import net.obmelin.view.activity.PolicyActivity;
import net.obmelin.view.activity.Steps;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.countrypicker.PickActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StubState;
import unnamed.AppConfig;
import unnamed.LoginDialog;
import unnamed.SharedPrefs;

public class AccountTest extends AppTest {

    @Test
    public void aPhoneAccountLogsIn() {
        // The account is stored with the 86 dialling code in front, but only the national number
        // is typed, so this login succeeding depends on the screen adding the selected dialling
        // code.
        StubState.User u = Account.user(server, "8613900000001", "secret1");
        launch(new Intent(App.instance, MainActivity.class));
        LoginActivity screen = (LoginActivity) launch(new Intent(App.instance, LoginActivity.class));
        type(screen, R.id.m_et_phone, "13900000001");
        type(screen, R.id.m_password_register_phone, "secret1");
        // The agreement box must be ticked, or the click only shows a dialog, as the next test
        // checks.
        screen.binding.agreeCheckBox.performClick();
        screen.binding.loginButton.performClick();
        // The login runs asynchronously and ends by finishing the screen, so the test waits for
        // that before it asserts.
        idleUntil("the login", screen::isFinishing);
        assertTrue(App.instance.isLoggedIn());
        // The token the app now holds must map on the server to the new user's id.
        assertEquals(u.id, server.state().sessions.get(AppConfig.token));
        // The profile is saved after the screen closes, so this waits for it separately;
        // String.valueOf turns a missing value into "null", so contains never meets a null.
        idleUntil("the profile", () -> String.valueOf(SharedPrefs.getString(App.instance, "user")).contains("8613900000001"));
    }

    @Test
    public void loginIsRefusedWithoutAgreementOrWithAWrongPassword() {
        Account.user(server, "wrong@mail.example", "right");
        LoginActivity screen = (LoginActivity) launch(new Intent(App.instance, LoginActivity.class));
        screen.findViewById(R.id.email_tab).performClick();
        type(screen, R.id.email_ed, "wrong@mail.example");
        type(screen, R.id.m_password_register_phone, "other");
        screen.binding.loginButton.performClick();
        // Without agreement the click only shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The pause gives any request a chance to land before the test checks that no session was
        // made.
        settle(300);
        assertNull(AppConfig.token);

        screen.binding.agreeCheckBox.performClick();
        screen.binding.loginButton.performClick();
        // With the box ticked, the request reaches the server, and the wrong password comes back
        // as a toast while the screen stays open.
        awaitToast("wrong account or password");
        assertFalse(screen.isFinishing());
        assertFalse(App.instance.isLoggedIn());
    }

    @Test
    public void aPhoneNumberRegistersWithTheCaptchaAndTheCode() {
        RegisterActivity screen = (RegisterActivity) launch(new Intent(App.instance, RegisterActivity.class));
        type(screen, R.id.m_et_phone, "13900000002");
        screen.binding.sendCodeButton.performClick();
        screen.binding.agreeCheckBox.performClick();
        // The code is keyed by the full account with its 86 prefix, so "13900000002" becomes
        // "8613900000002".
        type(screen, R.id.edOTP, Account.code(server, "8613900000002"));
        screen.binding.registerButton.performClick();

        SetPasswordActivity next = (SetPasswordActivity) next(screen);
        type(next, R.id.set_pwd_et1, "newpass");
        type(next, R.id.set_pwd_et2, "newpass");
        next.binding.nextButton.performClick();
        // Setting the password ends on the login screen, and the password is then checked on the
        // server's user found by its full account.
        idleUntil("the login screen", () -> LoginActivity.class.getName().equals(started(next).getComponent().getClassName()));
        assertTrue(Account.passwordIs(server.state().userByAccount("8613900000002"), "newpass"));
    }

    @Test
    public void registeringWithoutACodeIsRefused() {
        RegisterActivity screen = (RegisterActivity) launch(new Intent(App.instance, RegisterActivity.class));
        screen.binding.agreeCheckBox.performClick();
        screen.binding.registerButton.performClick();
        // With no number and no code, the screen stops at a toast, starts nothing and logs nobody
        // in.
        assertEquals(screen.getString(R.string.input_edit_tips), toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(App.instance.isLoggedIn());
    }

    @Test
    public void aForgottenPasswordIsReplacedByEmailCode() {
        StubState.User u = Account.user(server, "forgot@mail.example", "old");
        ForgetPasswordActivity screen = (ForgetPasswordActivity) launch(new Intent(App.instance, ForgetPasswordActivity.class));
        screen.findViewById(R.id.email_tab).performClick();
        type(screen, R.id.email_ed, "forgot@mail.example");
        screen.binding.sendCodeButton.performClick();
        // For an email account the code is keyed by the address itself, with no dialling code.
        type(screen, R.id.edOTP, Account.code(server, "forgot@mail.example"));
        screen.binding.nextButton.performClick();

        ChangePasswordActivity next = (ChangePasswordActivity) next(screen);
        type(next, R.id.set_pwd_et1, "new");
        type(next, R.id.set_pwd_et2, "new");
        next.binding.submitButton.performClick();
        idleUntil("the new password", next::isFinishing);
        // The stub server changes the same User object in place, so u shows the new password.
        assertTrue(Account.passwordIs(u, "new"));
        assertFalse(Account.passwordIs(u, "old"));
    }

    @Test
    public void thePrivacyPolicyIsShown() {
        LoginActivity login = (LoginActivity) launch(new Intent(App.instance, LoginActivity.class));
        login.binding.privacyButton.performClick();
        PolicyActivity screen = (PolicyActivity) next(login);
        idleUntil("the policy", () -> screen.binding.policyContent.length() > 0);
        // Keeps the text of the last paragraph: for "<p>A</p><p>B</p>", ".*<p>" greedily eats
        // everything up to the last "<p>" and "</p>.*" drops the rest, leaving "B".
        String paragraph = server.state().announces.get("PRIVACY_POLICY").replaceAll(".*<p>|</p>.*", "");
        assertTrue(screen.binding.policyContent.getText().toString().contains(paragraph));
    }

    @Test
    public void aPickedCountrySetsTheDiallingCode() {
        LoginActivity login = (LoginActivity) launch(new Intent(App.instance, LoginActivity.class));
        login.binding.countryCodeView.performClick();
        // Robolectric only records the picker's intent, so the test launches it itself and hands
        // the result back with receiveResult.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        PickActivity screen = (PickActivity) launch(pick);
        type(screen, R.id.et_search, "japan");
        RecyclerView list = screen.findViewById(R.id.rv_pick);
        // The search for "japan" must leave exactly one row.
        idleUntil("the match", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("+81", login.binding.countryCodeView.getText().toString());
    }

    @Test
    public void theLoginDialogOffersAccountLoginOrAVisitorPurchase() {
        // The plan screen is opened with nobody logged in, so paying raises the login dialog.
        PlanDIYActivity diy = Steps.planDiy(true);
        diy.binding.btnPay.performClick();
        ((LoginDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button's start is posted, so the main looper is drained before the test
        // reads which activity the application context started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());

        diy.binding.btnPay.performClick();
        ((LoginDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PaymentActivity.class.getName(), started(diy).getComponent().getClassName());
        // The positive button buys as a visitor: the new session belongs to a user with the
        // VISITOR role.
        assertEquals("VISITOR", server.state().user(server.state().sessions.get(AppConfig.token)).role);
    }
}
