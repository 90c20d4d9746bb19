package net.obmelin.support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivorio.base_api.php.manager.PhpApiExport;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import unnamed.AppConfig;

/**
 * Base of the app's tests: a stand-in server for each test class, whose URL is the base-URL
 * setting when Robolectric creates the App, and helpers that run the screens as a user meets
 * them. The main looper is PAUSED: idleUntil runs it while the background (RxJava) work goes on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    /** The first server's port, kept for the next ones: the old version's PHP client keeps its first base URL. */
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        try {
            server = StubServer.start(port);
        } catch (BindException e) {
            server = StubServer.start(0);
        }
        port = URI.create(server.url()).getPort();
        System.setProperty("obmelin.baseUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearSession() {
        // static, so it would outlive the App of the test before
        AppConfig.token = null;
        PhpApiExport.setLastToken(null);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given real time, while background work goes on. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        idleUntil("the time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Creates, starts and resumes the activity of the intent. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the launcher activity, as the manifest names it. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.obmelin");
    }

    /** Waits until the activity starts another one; returns its intent. */
    public static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil("a screen after " + from.getLocalClassName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the activity starts another one and launches that. */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        assertNotNull(intent.getComponent());
        return launch(intent);
    }

    /** The texts that the activity's screen shows, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
