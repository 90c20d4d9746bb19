/*
 * Checks that the app refuses what the server refuses: a wrong password, a phone already
 * registered, and a session the server no longer knows. Each test seeds the stub server state,
 * drives the login, register or main screen, and checks both the toast or next screen and that App
 * holds no login model afterwards.
 */
package net.obmelin.mvp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.mvp.activity.MainActivity;
import net.obmelin.mvp.activity.login_reg.LoginActivity;
import net.obmelin.mvp.activity.login_reg.LoginStartActivity;
import net.obmelin.mvp.activity.login_reg.RegActivity;
import net.obmelin.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StubState;

public class OldRulesTest extends AppTest {

    @Test
    public void aWrongPasswordOrATakenPhoneIsRefusedWithTheServersWord() {
        Old.user(server, "13800000201", "secret1");
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.m_et_phone)).setText("13800000201");
        ((EditText) login.findViewById(R.id.m_et_password)).setText("secret2");
        login.findViewById(R.id.tv_login).performClick();
        awaitToast("wrong phone or password");
        // A refused login leaves no model on App.
        assertNull(App.getModel());

        // The register screen refuses to send a code for a taken phone, so the stub stores no code
        // for it.
        Activity reg = launch(new Intent(RuntimeEnvironment.getApplication(), RegActivity.class).putExtra("type", 1));
        ((EditText) reg.findViewById(R.id.m_et_phone)).setText("13800000201");
        reg.findViewById(R.id.tv_send_otp).performClick();
        awaitToast("account already registered");
        assertFalse(server.state().codes.containsKey("13800000201"));
    }

    @Test
    public void anExpiredSessionOnThePhpApiLeadsToTheLoginStart() {
        StubState.User user = Old.login(server, "13800000202");
        // Removes one session entry mapped to the user's id, so the server no longer knows the
        // session the app still holds.
        server.state().sessions.values().remove(user.id);
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The first request under the dead session must start the login start screen and clear the
        // model; each poll takes the next started activity until that one is seen.
        idleUntil("the login start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginStartActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(App.getModel());
    }
}
