/*
 * Robolectric tests of plan building and payment. Steps.planDiy opens the plan builder, whose
 * price is traced through its type and day choices. The payment helper builds a PaymentActivity
 * for a plan id, and payWith picks a method by its label and confirms. The tests cover a scanned
 * card number, Alipay and WeChat failures, an Alipay success through a replaced PayTask answerer,
 * a list with two methods, and web payments whose outcome follows the order's status on the
 * server. Shared changes (the scan property, the answerer, the method list) are undone after each
 * test.
 */
package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.king.camera.scan.CameraScan;

import java.util.Map;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.Plan;
import net.obmelin.support.AppTest;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.activity.home.QRScanActivity;
import net.obmelin.view.activity.setting.OrderActivity;
import net.obmelin.view.activity.setting.VisitorCallWayActivity;
import net.obmelin.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StubState;
import unnamed.AppConfig;

public class PlanPaymentTest extends AppTest {

    @After
    public void clearScan() {
        System.clearProperty(CameraScan.SCAN_INPUT_PROPERTY);
    }

    /**
     * A hidden view gives the empty text, so the original-price checks compare only what the user
     * can see.
     */
    private static String shown(TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static ActivityController<PaymentActivity> payment(String planId) {
        Plan plan = Steps.plan(planId);
        // The discount flag is true for any plan whose discount is something other than "0".
        Intent intent = new Intent(App.instance, PaymentActivity.class).putExtra("plan", plan)
                .putExtra("discount", !"0".equals(plan.getDiscount()));
        return Steps.payment(intent);
    }

    private static void payWith(PaymentActivity pay, String method) {
        Steps.rowWith(pay.binding.paymentRecycler, R.id.payment_name, method).performClick();
        // Confirm must be enabled once a method is chosen.
        assertTrue(pay.binding.confirmBtn.isEnabled());
        pay.binding.confirmBtn.performClick();
    }

    @Test
    public void thePriceFollowsTheChosenTypeDaysAndData() {
        Shop.visitor();
        PlanDIYActivity diy = Steps.planDiy(true);
        // Worked trace: the price is $3.00 at the start. The second day option gives $12.00 with
        // no original price shown. The second type keeps $12.00 but shows $15.00 as the original.
        // Picking the second day option again gives $29.00, and paying then carries plan
        // JP-SUM-15.
        assertEquals("$3.00", diy.binding.tvPrice.getText().toString());

        Shop.row(diy.binding.rvDay, 1).performClick();
        assertEquals("$12.00", diy.binding.tvPrice.getText().toString());
        assertEquals("", shown(diy.binding.tvOriginalPrice));

        Shop.row(diy.binding.rvType, 1).performClick();
        assertEquals("$12.00", diy.binding.tvPrice.getText().toString());
        assertEquals("$15.00", shown(diy.binding.tvOriginalPrice));
        Shop.row(diy.binding.rvDay, 1).performClick();
        assertEquals("$29.00", diy.binding.tvPrice.getText().toString());

        diy.binding.btnPay.performClick();
        Intent pay = started(diy);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("JP-SUM-15", ((Plan) pay.getSerializableExtra("plan")).getPlanId());
    }

    @Test
    public void aScannedCardHeldByAnAccountGoesToTheWebRechargePage() {
        Shop.visitor();
        PlanDIYActivity diy = Steps.planDiy(false);
        // Camera permission is granted first, so the scan tap goes straight to the scanner
        // activity.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        diy.binding.ivScan.performClick();
        Intent scan = started(diy);
        // The property is set before the scanner is launched, and the value asserted below is the
        // one set here.
        System.setProperty(CameraScan.SCAN_INPUT_PROPERTY, "89852000000000000011");
        QRScanActivity scanner = (QRScanActivity) launch(scan);
        shadowOf(diy).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("89852000000000000011", diy.binding.etTerminal.getText().toString());

        diy.binding.btnPay.performClick();
        // For this card, a confirmation dialog appears, and accepting it opens the web recharge
        // page with the terminal in its query.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent web = started(diy);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("/sim/recharge?terminal=89852000000000000011"));

        // A different card number skips the dialog and goes to payment, with that number as the
        // plan's terminal.
        diy.binding.etTerminal.setText("89860000000000000099");
        diy.binding.btnPay.performClick();
        Intent pay = started(diy);
        assertEquals("89860000000000000099", ((Plan) pay.getSerializableExtra("plan")).getTerminal());
    }

    @Test
    public void alipayAndWechatAnswerUnpaidAndTheScreenShowsTheFailure() {
        Shop.visitor();
        ActivityController<PaymentActivity> alipay = payment("JP-CYC-1");
        payWith(alipay.get(), "Alipay");
        awaitToast(alipay.get().getString(R.string.fail));
        // After the failure toast, the order list opens and the server order stays UNPAID.
        assertEquals(OrderActivity.class.getName(), started(alipay.get()).getComponent().getClassName());
        assertEquals("UNPAID", server.state().order(alipay.get().payPresenter.getBizOrderId()).status);
        // The first payment screen is destroyed before the WeChat attempt opens a second one.
        alipay.destroy();

        PaymentActivity wechat = payment("JP-CYC-1").get();
        payWith(wechat, "WeChat Pay");
        assertTrue(next(wechat) instanceof WXPayEntryActivity);
        assertEquals("Failed", toast());
        assertEquals(OrderActivity.class.getName(), started(wechat).getComponent().getClassName());
    }

    @Test
    public void anAlipayPaymentThatSucceedsOpensTheScreenAfterPaying() {
        Shop.visitor();
        PaymentActivity alipay = payment("JP-CYC-1").get();
        // A canned answer replaces PayTask's reply for this test, and the finally block resets it
        // to null so later tests do not get it.
        PayTask.answerer = order -> Map.of("resultStatus", "9000", "result", "", "memo", "");
        try {
            payWith(alipay, "Alipay");
            awaitToast(alipay.getString(R.string.success));
            assertTrue(next(alipay) instanceof VisitorCallWayActivity);
        } finally {
            PayTask.answerer = null;
        }
    }

    @Test
    public void withTwoPaymentMethodsBothShowBeforeTheMoreRowAndOnePays() {
        // Removing the method at index 2 leaves two methods; the adapter's three items are those
        // two plus the row that holds more_btn.
        JsonElement card = server.state().paymentMethods.remove(2);
        try {
            Shop.visitor();
            PaymentActivity pay = payment("JP-CYC-1").get();
            assertEquals(3, pay.paymentMethodAdapter.getItemCount());
            assertEquals(View.VISIBLE, Shop.row(pay.binding.paymentRecycler, 2).findViewById(R.id.more_btn).getVisibility());
            payWith(pay, "WeChat Pay");
            assertTrue(next(pay) instanceof WXPayEntryActivity);
            assertEquals("UNPAID", server.state().order(pay.payPresenter.getBizOrderId()).status);
        } finally {
            // The removed method is added back, at the end of the list, even if an assertion
            // fails.
            server.state().paymentMethods.add(card);
        }
    }

    @Test
    public void aWebPaymentIsAskedOfTheServerAndOnlyAPaidOrderSucceeds() {
        Shop.visitor();
        ActivityController<PaymentActivity> first = payment("JP-CYC-1");
        payWith(first.get(), "Card (web page)");
        Intent web = started(first.get());
        assertTrue(web.getDataString().endsWith("pay/" + first.get().payPresenter.getBizOrderId()));
        // Confirming while the order is still unpaid gives the "unpaid" toast and then the order
        // list.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("unpaid");
        assertEquals(OrderActivity.class.getName(), started(first.get()).getComponent().getClassName());
        first.destroy();

        PaymentActivity second = payment("JP-CYC-1").get();
        payWith(second, "Card (web page)");
        // This consumes the web page intent, so the started call below returns the screen opened
        // after the paid confirmation.
        started(second);
        // Marking the order paid before the dialog is confirmed is what makes this second attempt
        // succeed.
        paid(server.state().order(second.payPresenter.getBizOrderId()));
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityController<VisitorCallWayActivity> way = Robolectric.buildActivity(VisitorCallWayActivity.class, started(second)).setup();
        // The screen is recreated, and recreation must start nothing new, before the contact form
        // is filled in.
        way.recreate();
        assertNull(shadowOf(App.instance).getNextStartedActivity());
        VisitorCallWayActivity contact = way.get();
        contact.binding.etName.setText("Ann");
        contact.binding.etPhone.setText("5550100");
        contact.binding.etEmail.setText("ann@mail.example");
        contact.binding.btnSubmit.performClick();
        idleUntil("the contact left", contact::isFinishing);
        // The visitor is found through the session of the app's token, and its contact must hold
        // the submitted email.
        StubState.User visitor = server.state().user(server.state().sessions.get(AppConfig.token));
        assertEquals("ann@mail.example", visitor.contact.get("email"));
    }
}
