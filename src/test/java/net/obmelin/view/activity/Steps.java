package net.obmelin.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.App;
import net.obmelin.model.Plan;
import net.obmelin.model.ReturnProfile;
import net.obmelin.support.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test steps of the shop screens: a data plan as the plan screen hands it on, the payment screen, a view by its
 * type, a row by its text.
 */
final class Steps {
    private Steps() {
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list whose view of that id shows the text. */
    static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Shop.row(list, i);
            if (Shop.text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The payment screen of the intent, once the server's profile has replaced the kept one and the ways to pay have
     * loaded: a late profile would undo what the test does on the screen.
     */
    static ActivityController<PaymentActivity> payment(Intent intent) {
        ActivityController<PaymentActivity> screen = Robolectric.buildActivity(PaymentActivity.class, intent).create();
        PaymentActivity pay = screen.get();
        ReturnProfile kept = pay.profile;
        screen.start().postCreate(null).resume().visible().topActivityResumed(true);
        AppTest.idleUntil("the profile and the payment methods", () -> pay.profile != kept
                && pay.paymentMethodAdapter != null && !pay.progressHud.isShowing());
        return screen;
    }

    static Plan plan(String planId) {
        Plan plan = App.instance.getReq().getPlanOptions("JP,FR", "APP_CN").blockingFirst().stream()
                .filter(p -> p.getPlanId().equals(planId)).findFirst().get();
        plan.setProduct("DATA");
        return plan;
    }
}
