package net.obmelin;

import android.app.Activity;
import android.widget.TextView;

import net.obmelin.support.AppTest;

import org.junit.Test;

/**
 * The start command of README (not part of the test run): the app in its host, Robolectric, on
 * the stand-in server. It launches the launcher activity, goes through the splash countdown and
 * the screens that follow (agreeing to the privacy policy on the first run) and prints the texts
 * of each screen.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.url());
        Activity screen = launch(launcher());
        show(screen);
        screen = next(screen);
        TextView policy = screen.findViewById(R.id.instruct_tv);
        idleUntil("the privacy policy", () -> policy.length() > 0);
        show(screen);
        screen.findViewById(R.id.confirm_btn).performClick();
        screen = next(screen);
        settle(3000);
        show(screen);
    }

    private static void show(Activity screen) {
        System.out.println("=== " + screen.getLocalClassName() + " ===");
        System.out.print(texts(screen));
    }
}
