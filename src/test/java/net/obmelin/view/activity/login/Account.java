package net.obmelin.view.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import net.obmelin.App;
import net.obmelin.support.AppTest;


import server.StubServer;
import server.StubState;
import unnamed.ApiService;
import unnamed.CaptchaDialog;
import unnamed.Md5Utils;

/** Test steps of the account screens: accounts on the server, the captcha. */
public final class Account {
    private Account() {
    }

    /** An account with this password, made on the server. */
    public static StubState.User user(StubServer server, String account, String password) {
        StubState.User u = new StubState.User();
        u.id = server.state().newId();
        u.account = account;
        u.nickname = account;
        StubState.setPassword(u, Md5Utils.md5(password));
        server.state().users.add(u);
        return u;
    }

    /** Logs the account in as LoginActivity does. */
    public static void login(String account, String password) {
        ApiService api = App.instance.getReq();
        api.createAppSession(java.util.Map.of("account", account, "password", Md5Utils.md5(password))).blockingFirst();
        App.instance.setLoginState(true);
    }

    public static boolean passwordIs(StubState.User u, String password) {
        return StubState.checkPassword(u, Md5Utils.md5(password));
    }

    /** Waits for the jigsaw, slides the piece into its hole and lets go. */
    private static void solveCaptcha(StubServer server) {
        CaptchaDialog dialog = AppTest.dialog(CaptchaDialog.class);
        SeekBar bar = dialog.seekBar;
        int x = server.state().captchas.values().iterator().next()[0];
        bar.setProgress(x * bar.getMax() / dialog.slideImage.bitmap.getWidth());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Solves the captcha, then returns the one-time code that the server sends to the account. */
    public static String code(StubServer server, String account) {
        solveCaptcha(server);
        AppTest.idleUntil("the code", () -> server.state().codes.containsKey(account));
        return server.state().codes.get(account);
    }
}
