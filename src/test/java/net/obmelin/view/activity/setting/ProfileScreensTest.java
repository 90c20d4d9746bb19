/*
 * Drives the profile, password, settings, logout and account-deletion screens for an account that
 * is logged in through the stub server. It checks the server's User record, its sessions and the
 * profile kept in "user". signedIn sets up the three things these screens read before any of them
 * is launched: the server account, a session token in AppConfig.token, and the profile JSON.
 * Several tests then check that logging out or deleting the account drops the session on the
 * server and clears the app's login flag.
 */
package net.obmelin.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.support.AppTest;
import net.obmelin.view.MainActivity;
import net.obmelin.view.activity.login.LoginActivity;
import net.obmelin.view.activity.login.Account;

import org.junit.Test;

import server.StubState;
import unnamed.AppConfig;
import unnamed.ProfileFragment;
import unnamed.SharedPrefs;

public class ProfileScreensTest extends AppTest {

    /** A logged-in account whose profile the app keeps in "user", as the profile tab leaves it. */
    private static StubState.User signedIn(String account, String password) {
        StubState.User u = Account.user(server, account, password);
        Account.login(account, password);
        // Fetches the profile under the new session and stores it as JSON, the way the profile tab
        // leaves it.
        SharedPrefs.putString(App.instance, "user", new Gson().toJson(App.instance.getReq().getSession().blockingFirst()));
        return u;
    }

    @Test
    public void theNicknameAndAvatarAreSaved() throws Exception {
        StubState.User u = signedIn("neo@mail.example", "pw");
        ProfileActivity screen = (ProfileActivity) launch(new Intent(App.instance, ProfileActivity.class));
        screen.binding.ivAvatar.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("avatar", ".png");
        // The file holds only the four opening bytes of the PNG signature, which is enough for the
        // upload to send something.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The image picker is never run; its result is handed straight back with the file's uri.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Waits until the screen's avatar path matches the one the server saved and the server has
        // received the data.
        idleUntil("the upload", () -> screen.avatarPath.equals(u.avatar) && u.avatarData != null);

        screen.binding.etNickname.setText("Neo");
        screen.binding.btnSave.performClick();
        idleUntil("the save", screen::isFinishing);
        assertEquals("Neo", u.nickname);
        // The kept profile must carry the new nickname, in the field form that Gson writes.
        assertTrue(SharedPrefs.getString(App.instance, "user").contains("\"nickname\":\"Neo\""));
    }

    @Test
    public void thePasswordIsChanged() {
        StubState.User u = signedIn("change@mail.example", "old");
        ResetPasswordActivity screen = (ResetPasswordActivity) launch(new Intent(App.instance, ResetPasswordActivity.class));
        screen.binding.etOldPassword.setText("old");
        screen.binding.etNewPassword.setText("new");
        screen.binding.etConfirmPassword.setText("new");
        screen.binding.btnSubmit.performClick();
        idleUntil("the new password", screen::isFinishing);
        assertTrue(Account.passwordIs(u, "new"));
        assertFalse(Account.passwordIs(u, "old"));
    }

    @Test
    public void aNewPasswordEditedAfterItsConfirmationIsRefused() {
        StubState.User u = signedIn("unconfirmed@mail.example", "old");
        ResetPasswordActivity screen = (ResetPasswordActivity) launch(new Intent(App.instance, ResetPasswordActivity.class));
        screen.binding.etOldPassword.setText("old");
        screen.binding.etNewPassword.setText("new");
        screen.binding.etConfirmPassword.setText("new");
        // The new password is changed after it was confirmed, so the two fields no longer match:
        // "newer" against "new".
        screen.binding.etNewPassword.setText("newer");
        screen.binding.btnSubmit.performClick();
        awaitToast(screen.getString(R.string.enter_your_new_pwd_again));
        // The pause lets any request that was sent reach the server before the test checks that
        // the old password still holds.
        settle(500);
        assertTrue(Account.passwordIs(u, "old"));
        assertFalse(screen.isFinishing());
    }

    private static ProfileFragment profileTab() {
        MainActivity main = (MainActivity) launch(new Intent(App.instance, MainActivity.class));
        selectTab(main, 3);
        return fragment(main, ProfileFragment.class);
    }

    @Test
    public void theLoggedOutProfileTabActsAsLogin() {
        ProfileFragment tab = profileTab();
        // With nobody logged in, the tab's button reads log_in, and the order item opens the login
        // screen.
        assertEquals(tab.getString(R.string.log_in), tab.binding.loginButton.getText().toString());
        tab.binding.orderItem.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileTabShowsTheAccountAndLogsOut() {
        signedIn("tab@mail.example", "pw");
        ProfileFragment tab = profileTab();
        // Waits until the tab shows the account, so the profile has loaded before the test logs
        // out.
        idleUntil("the profile", () -> "tab@mail.example".equals(tab.binding.accountText.getText().toString()));
        String token = AppConfig.token;
        tab.binding.loginButton.performClick();
        // Logging out first asks for confirmation in an AlertDialog.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the restart", () -> MainActivity.class.getName().equals(started(tab.requireActivity()).getComponent().getClassName()));
        // The token is saved before logging out, because afterwards AppConfig.token is null and
        // could no longer be looked up.
        assertFalse(server.state().sessions.containsKey(token));
        assertNull(AppConfig.token);
        assertFalse(App.instance.isLoggedIn());
    }

    @Test
    public void aProfileThatFailedToLoadOpensNoSettings() {
        signedIn("expired@mail.example", "pw");
        // Dropping the session on the server makes the tab's profile request fail.
        server.state().sessions.remove(AppConfig.token);
        ProfileFragment tab = profileTab();
        settle(500);
        assertNull(tab.profile);
        tab.binding.settingsItem.performClick();
        // With no profile loaded, tapping settings starts nothing.
        assertNull(shadowOf(tab.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void theSettingsLogOut() {
        signedIn("out@mail.example", "pw");
        String token = AppConfig.token;
        SetOptionsActivity screen = (SetOptionsActivity) launch(new Intent(App.instance, SetOptionsActivity.class));
        screen.binding.btnLogout.performClick();
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
        assertFalse(server.state().sessions.containsKey(token));
        // Logging out from settings also removes the kept profile.
        assertNull(SharedPrefs.getString(App.instance, "user"));
        assertFalse(App.instance.isLoggedIn());
    }

    @Test
    public void theAccountIsDeletedWithTheCaptchaAndTheCode() {
        StubState.User u = signedIn("gone@mail.example", "pw");
        DeleteAccountActivity screen = (DeleteAccountActivity) launch(new Intent(App.instance, DeleteAccountActivity.class));
        idleUntil("the notice", () -> screen.binding.noticeText.length() > 0);
        screen.binding.sendCodeButton.performClick();
        // Sending the code brings up the captcha, which Account.code solves before it reads the
        // code the server sent.
        screen.binding.codeInput.setText(Account.code(server, "gone@mail.example"));
        screen.binding.confirmButton.performClick();
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
        // The server's list of users no longer holds this account.
        assertFalse(server.state().users.contains(u));
        assertFalse(App.instance.isLoggedIn());
    }
}
