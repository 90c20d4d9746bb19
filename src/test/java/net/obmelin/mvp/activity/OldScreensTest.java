/*
 * Covers two standalone screens: the support screen, which lists the helplines and dials the one
 * tapped, and the order list, which shows the account's orders and sends the user to the login
 * start screen once the session is gone. The tests set up what they need directly in the stub
 * state and the app's token rather than logging in, then read the screen text and the intents
 * captured by the shadows.
 */
package net.obmelin.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import net.obmelin.R;
import net.obmelin.mvp.Old;
import net.obmelin.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StubState;
import unnamed.AppConfig;

public class OldScreensTest extends AppTest {

    @Test
    public void theSupportScreenDialsTheHelplineThatIsTapped() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity screen = launch(new Intent(app, SupportActivity.class));
        String shown = texts(screen);
        // Both helpline numbers must be on screen before any tap.
        assertTrue(shown, shown.contains(SupportActivity.CHINA_HELP_LINE_NUMBER) && shown.contains(SupportActivity.OTHER_HELP_LINE_NUMBER));

        screen.findViewById(R.id.llOtherCountry).performClick();
        Intent call = started(screen);
        // With CALL_PHONE granted, tapping the other-country entry starts a direct ACTION_CALL to
        // a tel: URI of that number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + SupportActivity.OTHER_HELP_LINE_NUMBER, call.getDataString());
    }

    @Test
    public void theOldOrderListShowsTheAccountsOrdersAndSignsOutOnceTheSessionIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        StubState state = server.state();
        StubState.User user = Old.user(server, "13800000001", "secret1");
        // The session key and AppConfig.token get the same value so the order list loads under
        // this user; the amount 9.90 is shown as $9.90.
        state.sessions.put("old-session", user.id);
        StubState.Order order = new StubState.Order();
        order.id = state.newId();
        order.userId = user.id;
        order.planName = "Asia 5GB";
        order.amount = "9.90";
        state.orders.add(order);
        AppConfig.token = "old-session";

        Activity screen = launch(new Intent(app, OrderListActivity.class));
        idleUntil("the order", () -> texts(screen).contains("Asia 5GB"));
        assertTrue(texts(screen), texts(screen).contains("$9.90"));

        // Removing the session makes the next load fail, which must start the login start screen;
        // the one-element array carries the intent out of the lambda.
        state.sessions.remove("old-session");
        launch(new Intent(app, OrderListActivity.class));
        Intent[] next = new Intent[1];
        idleUntil("the login screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("net.obmelin.mvp.activity.login_reg.LoginStartActivity", next[0].getComponent().getClassName());
    }
}
