package net.obmelin.support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.brivorio.base_api.php.manager.PhpApiExport;
import com.obnelia.voipservice.pjsip.SipService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.obmelin.App;
import net.obmelin.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.StubState;
import unnamed.AppConfig;

/**
 * Base of the app's tests: a stand-in server for each test class, whose URL is the base-URL
 * setting when Robolectric creates the App, and helpers that run the screens as a user meets
 * them. The main looper is PAUSED: idleUntil runs it while the background (RxJava) work goes on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    /** How many of the test's toasts awaitToast has passed. */
    private static int toastsSeen;
    /** The first server's port, kept for the next ones: the old version's PHP client keeps its first base URL. */
    private static int port;
    private static ServiceController<SipService> sip;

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
    public void clearStatics() throws ReflectiveOperationException {
        // static, so they would outlive the App of the test before
        AppConfig.token = null;
        PhpApiExport.setLastToken(null);
        toastsSeen = 0;
        // a new default bus: the screens of the tests before, never destroyed, stay subscribed to the old one
        setStatic(EventBus.class, "defaultInstance", null);
        // butterknife's click debounce, which a post that the test before left unrun would keep shut
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds; fails after 20 s (a slow machine is given time). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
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

    /** Waits until a dialog of that type shows; returns the newest one that shows. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        return type.cast(dialog(type.getSimpleName(), type::isInstance));
    }

    /** Waits until a dialog that holds the view of that id shows; returns that view of the newest one. */
    public static <T extends View> T inDialog(int id) {
        return dialog("a dialog with " + id, d -> d.findViewById(id) != null).findViewById(id);
    }

    private static Dialog dialog(String what, Predicate<Dialog> which) {
        Dialog[] found = new Dialog[1];
        idleUntil(what, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && which.test(shown.get(i))) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The text of the latest toast, whether the app set its text or its own layout. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast());
    }

    /** Waits for a toast of that text, shown after the toast that the test awaited before. */
    public static void awaitToast(String text) {
        idleUntil("the toast " + text, () -> {
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (int i = toastsSeen; i < shown.size(); i++) {
                if (text.equals(text(shown.get(i)))) {
                    toastsSeen = i + 1;
                    return true;
                }
            }
            return false;
        });
    }

    private static String text(Toast toast) {
        if (toast.getView() == null) {
            return toast == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : null;
        }
        StringBuilder out = new StringBuilder();
        collect(toast.getView(), out);
        return out.toString().trim();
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

    /** The main screen's tab, chosen as the user taps it. */
    public static void selectTab(Activity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation)).selectTab(position);
        settle(300);
    }

    /** Waits until the activity holds a fragment of that type; returns it. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        idleUntil("the " + type.getSimpleName(), () -> (found[0] = activity.getSupportFragmentManager().getFragments()
                .stream().filter(type::isInstance).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The payment provider marks the order paid (test-only code), and the server settles it. */
    public static StubState.Order paid(StubState.Order order) {
        synchronized (server.state()) {
            order.status = "PAID";
            server.state().settle();
        }
        return order;
    }

    /** Hands the commands that the app sent to SipService to it, as the host would, until none is left. */
    public static SipService runSip() {
        if (sip == null || sip.get().getApplication() != App.instance) {
            sip = Robolectric.buildService(SipService.class).create();
        }
        Intent command;
        do {
            while ((command = shadowOf(App.instance).getNextStartedService()) != null) {
                sip.withIntent(command).startCommand(0, 0);
            }
            settle(50);
        } while (shadowOf(App.instance).peekNextStartedService() != null);
        return sip.get();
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
