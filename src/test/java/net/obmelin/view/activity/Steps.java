package net.obmelin.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.model.Plan;
import net.obmelin.model.ReturnProfile;
import net.obmelin.support.AppTest;
import net.obmelin.view.activity.home.PlanDIYActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test steps of the shop screens: the plan screen of Japan, a data plan as the plan screen hands it on, the payment
 * screen, a row by its text, a coupon claimed.
 */
public final class Steps {
    private Steps() {
    }

    public static PlanDIYActivity planDiy(boolean check) {
        Bean japan = Bean.builder().local("JP").countries(new String[]{"JP"}).topic("Japan").build();
        Intent intent = new Intent(App.instance, PlanDIYActivity.class).putExtra("bean", japan).putExtra("check", check);
        PlanDIYActivity diy = (PlanDIYActivity) AppTest.launch(intent);
        AppTest.idleUntil("the plans", () -> diy.selectedPlan != null);
        return diy;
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

    static void claim(RecyclerView list, String name) {
        AppTest.idleUntil("the coupons", () -> list.getAdapter() != null);
        rowWith(list, R.id.coupons_name, name).findViewById(R.id.coupon_get_tv).performClick();
        AppTest.idleUntil("the claimed coupon", () -> list.getContext().getString(R.string.use_now).equals(
                Shop.text(rowWith(list, R.id.coupons_name, name), R.id.coupon_get_tv)));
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
