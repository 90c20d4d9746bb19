/*
 * Robolectric tests of the coupon screens, run against the test server. One walks the coupon bag:
 * it claims a listed coupon, redeems a gift code, then taps the claimed coupon to open plan
 * building for its country. The other claims the Japan coupon, registers as a visitor on the
 * payment screen, picks the coupon on the selection screen and hands that screen's result back by
 * hand, then checks that a Europe plan offers no coupon.
 */
package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.support.AppTest;
import net.obmelin.view.activity.home.CouponsActivity;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.activity.home.SelectCouponActivity;
import net.obmelin.view.activity.setting.CouponsBagActivity;

import org.junit.Test;

import unnamed.CouponModelAdapter;

public class CouponScreensTest extends AppTest {

    @Test
    public void theBagClaimsRedeemsACodeAndUsesACouponOnItsPlans() {
        Shop.visitor();
        CouponsBagActivity bag = (CouponsBagActivity) launch(new Intent(App.instance, CouponsBagActivity.class));
        idleUntil("the coupons to claim", () -> bag.binding.couponRc.getAdapter() != null);
        // Counting before the claim makes the wait below a relative check, so it holds whatever
        // coupons the server state starts with.
        int owned = server.state().coupons.size();
        Steps.rowWith(bag.binding.couponRc, R.id.coupons_name, "Japan 20% off").findViewById(R.id.coupon_get_tv).performClick();
        idleUntil("the claimed coupon", () -> server.state().coupons.size() == owned + 1);

        bag.binding.fragEditCoupon.setText("GIFT5AAAA");
        bag.binding.fragQueryBtn.performClick();
        idleUntil("the coupon of the code", () -> bag.binding.couponDetailLayout.getVisibility() == View.VISIBLE);
        assertEquals("Gift code $5", bag.binding.couponsName.getText().toString());
        bag.binding.couponGetTv.performClick();
        // The list is checked by adapter type and by a count of two, one entry for each coupon
        // taken earlier in this test.
        idleUntil("the unused coupons", () -> bag.binding.couponRc.getAdapter() instanceof CouponModelAdapter
                && bag.binding.couponRc.getAdapter().getItemCount() == 2);

        // The button that claimed this coupon now uses it: the next started activity is plan
        // building, with Japan as the bean's topic.
        Steps.rowWith(bag.binding.couponRc, R.id.coupons_name, "Japan 20% off").findViewById(R.id.coupon_get_tv).performClick();
        Intent plan = started(bag);
        assertEquals(PlanDIYActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("Japan", ((Bean) plan.getSerializableExtra("bean")).getTopic());
    }

    @Test
    public void aVisitorWhoRegistersAtPaymentIsOfferedTheCouponsThatFitThePlan() {
        Shop.visitor();
        CouponsActivity coupons = (CouponsActivity) launch(new Intent(App.instance, CouponsActivity.class));
        Steps.claim(coupons.binding.couponList, "Japan 20% off");

        PaymentActivity japan = payment("JP-SUM-15");
        // Before registering, the visitor is offered no coupon choice.
        assertEquals(View.GONE, japan.binding.planCouponLayout.getVisibility());
        japan.binding.visitorCheckRegisterLayout.performClick();
        japan.binding.visitorNameEd.setText("Ann");
        japan.binding.visitorPhoneEd.setText("5550100");
        japan.binding.visitorEmailEd.setText("ann@mail.example");
        japan.binding.visitorPwdEd.setText("secret1");
        japan.binding.visitorRegisterBtn.performClick();
        idleUntil("the coupon choice", () -> japan.binding.planCouponLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, japan.binding.visitorCheckRegisterLayout.getVisibility());
        assertEquals("$29.00", japan.binding.payAmount.getText().toString());

        japan.binding.planCouponLayout.performClick();
        Intent choose = started(japan);
        SelectCouponActivity select = (SelectCouponActivity) launch(choose);
        Shop.row(select.binding.couponList, 0).performClick();
        select.binding.confirmButton.performClick();
        // The selection screen runs as its own activity, so its result code and intent are
        // delivered to the payment screen explicitly.
        shadowOf(japan).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Worked example: the plan costs $29.00, and the Japan 20% off coupon takes off $5.80,
        // leaving $23.20.
        assertEquals("$23.20", japan.binding.payAmount.getText().toString());

        PaymentActivity europe = payment("EU-SUM-7");
        // The test waits for the plan's coupons to load first, so the GONE check below is made
        // after loading and not just against the screen's initial state.
        idleUntil("the coupons of the plan", () -> europe.coupons != null);
        assertEquals(View.GONE, europe.binding.planCouponLayout.getVisibility());
    }

    private static PaymentActivity payment(String planId) {
        return Steps.payment(new Intent(App.instance, PaymentActivity.class).putExtra("plan", Steps.plan(planId))).get();
    }
}
