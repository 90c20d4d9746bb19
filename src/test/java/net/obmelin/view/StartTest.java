/*
 * Tests the launch path from the splash screen against the class's server: the offline screen and
 * its restart, the first-run privacy policy, login from a stored token, a forced upgrade and a
 * failed version check. The server and its state live for the whole class, so each test's changes
 * to the version reply are undone afterwards from a deep copy.
 */
package net.obmelin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.support.AppTest;

import org.junit.After;
import org.junit.Test;

import unnamed.SharedPrefs;

public class StartTest extends AppTest {
    /**
     * JUnit builds a new instance for each test, so this copy is taken fresh before every test;
     * deepCopy keeps the addProperty calls made on the server's object from reaching it.
     */
    private final JsonObject version = server.state().version.deepCopy();

    @After
    public void restoreVersion() {
        server.state().version = version;
    }

    /** Launches the splash with every network disconnected. */
    private static Activity offlineSplash() {
        // Disconnects every network the shadow ConnectivityManager lists; this has to happen
        // before launch, which creates, starts and resumes the splash.
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        return launch(launcher());
    }

    @Test
    public void withoutNetworkTheSplashOnlyOffersRestart() {
        Activity splash = offlineSplash();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.no_network_text).getVisibility());
        // Runs the looper for 1.5 s of real time so that any delayed move on would have fired;
        // none may have been started.
        settle(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkRestartOpensTheSplashAgain() {
        Activity splash = offlineSplash();
        splash.findViewById(R.id.no_network_text).performClick();
        assertEquals(SplashActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunShowsThePrivacyPolicyAndAgreeOpensMain() {
        Activity instructions = next(launch(launcher()));
        assertTrue(instructions instanceof InstructionsActivity);
        TextView content = instructions.findViewById(R.id.instruct_tv);
        // The policy text arrives in the background, so the test waits for it before tapping
        // confirm.
        idleUntil("the privacy policy", () -> content.getText().toString().startsWith("Privacy policy"));

        instructions.findViewById(R.id.confirm_btn).performClick();
        assertTrue(SharedPrefs.getBoolean(instructions, "isInstall"));
        assertEquals(MainActivity.class.getName(), started(instructions).getComponent().getClassName());
    }

    @Test
    public void aStoredTokenLogsInAndOpensMain() {
        // A token saved in the preferences before launch is expected to log in at once and send
        // the splash straight to MainActivity.
        SharedPrefs.putString(App.instance, "token", "t1");
        Intent next = started(launch(launcher()));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.instance.isLoggedIn());
    }

    @Test
    public void aNewerForcedVersionStopsAtTheUpgradeDialog() {
        // Version 9.0 with forceUpdate set counts as newer than the app; url is left as in the
        // copy, which the download intent is checked against.
        server.state().version.addProperty("version", "9.0");
        server.state().version.addProperty("forceUpdate", true);
        Activity splash = launch(launcher());
        AlertDialog dialog = dialog(AlertDialog.class);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(version.get("url").getAsString(), download.getDataString());
        // The dialog stays open after the tap and no further screen follows, so a forced update
        // leaves no way past the splash.
        assertTrue(dialog.isShowing());
        settle(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailedVersionCheckShowsTheServersMessage() {
        // A type of IOS makes the server's version lookup fail for this client; the toast carries
        // the server's message text.
        server.state().version.addProperty("type", "IOS");
        launch(launcher());
        awaitToast("no version for ANDROID");
    }
}
