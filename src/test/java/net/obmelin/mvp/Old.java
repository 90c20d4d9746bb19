package net.obmelin.mvp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivorio.base_api.php.model.LoginModel;
import com.obnelia.voipservice.pjsip.SipAccountData;

import java.time.Duration;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.LoginData;
import net.obmelin.model.note.PermissionItem;
import net.obmelin.support.AppTest;
import net.obmelin.util.SaveData;
import net.obmelin.view.activity.login.Account;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import server.StubState;

/** Test steps of the old version's screens: a phone account on the server, its login, its payments. */
public final class Old {
    private Old() {
    }

    /** An account of this phone number and plain password, made on the server. */
    public static StubState.User user(StubServer server, String phone, String password) {
        StubState.User u = Account.user(server, phone, password);
        u.phone = "86" + phone;
        return u;
    }

    /** A logged-in phone account, kept as the login screen keeps it. */
    public static StubState.User login(StubServer server, String phone) {
        StubState.User u = user(server, phone, "secret1");
        String token = "old-" + u.id;
        server.state().sessions.put(token, u.id);
        App.getInstance().setLoginModel(new LoginData(new LoginModel.DataBean().setPhone(phone).setArea_code("86")
                .setLogin("88" + u.id).setToken(token)));
        SipAccountData sip = new SipAccountData();
        sip.setUsername("88" + u.id);
        sip.setPassword("sip-secret");
        sip.setHost("localhost");
        sip.setRealm("localhost");
        sip.setPort(5060);
        App.getInstance().saveSipAccount(sip);
        SaveData.setLoginPassword(App.getInstance(), "secret1");
        // the database of the test before stays open otherwise
        App.getInstance().repeatInitDB();
        return u;
    }

    /** The next screen that the activity opens, past the permission requests to the system. */
    public static Activity next(Activity from) {
        return AppTest.launch(started(from));
    }

    public static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        AppTest.idleUntil("a screen after " + from.getLocalClassName(), () -> {
            Intent intent;
            do {
                intent = shadowOf(from).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
            return (started[0] = intent) != null;
        });
        return started[0];
    }

    /** The row of the list at that position, laid out as the screen shows it. */
    public static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Taps until the payment sheet shows (its methods load meanwhile), then chooses one (0 card, 1 WeChat). */
    public static void pay(View button, int method) {
        Dialog[] sheet = new Dialog[1];
        AppTest.idleUntil("the payment sheet", () -> {
            sheet[0] = ShadowDialog.getLatestDialog();
            if (sheet[0] != null && sheet[0].isShowing() && sheet[0].findViewById(R.id.rvRate) != null) {
                return true;
            }
            button.performClick();
            return false;
        });
        row(sheet[0].findViewById(R.id.rvRate), method).performClick();
    }

    /** The user's latest order, once the app has made it. */
    public static StubState.Order order(StubServer server, StubState.User user, String orderType) {
        StubState.Order[] order = new StubState.Order[1];
        AppTest.idleUntil("the order", () -> {
            synchronized (server.state()) {
                return (order[0] = server.state().orders.stream()
                        .filter(o -> user.id.equals(o.userId) && orderType.equals(o.orderType)).reduce((a, b) -> b).orElse(null)) != null;
            }
        });
        return order[0];
    }

    /** Permits calls and contacts, as the user does when the app asks. */
    public static void grantCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionItem.Call.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionItem.Contacts.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionItem.wake_lock.getAction());
    }

    /** Runs the main looper's clock on by that time. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
