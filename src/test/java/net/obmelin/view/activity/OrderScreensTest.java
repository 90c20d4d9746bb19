/*
 * Robolectric tests of the order screens. Each test starts as a visitor, makes orders through
 * Shop.buy and, where needed, marks them paid in the server state. The tests cover the order
 * list's filter dialog, cancelling an order, fetching and mailing an eSIM code, repaying through a
 * web page, a notice that opens an order's detail, and the eSIM list with its detail and QR code.
 * Server-side effects are checked on server.state(), and its mail list is read while holding that
 * object's lock.
 */
package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.support.AppTest;
import net.obmelin.view.activity.chat.NoticeActivity;
import net.obmelin.view.activity.home.EsimPlanActivity;
import net.obmelin.view.activity.home.MyEsimActivity;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.activity.setting.EsimDetailActivity;
import net.obmelin.view.activity.setting.OrderActivity;
import net.obmelin.view.activity.setting.OrderDetailActivity;

import org.junit.Test;

import server.StubState;

public class OrderScreensTest extends AppTest {

    @Test
    public void theOrderListFiltersCancelsAndHandsOutTheEsimCode() {
        Shop.visitor();
        // One order is marked paid and the other is left as bought, so the list starts with two.
        StubState.Order paid = paid(server.state().order(Shop.buy()));
        String unpaid = Shop.buy();
        OrderActivity screen = (OrderActivity) launch(new Intent(App.instance, OrderActivity.class));
        idleUntil("both orders", () -> screen.orders.size() == 2);

        screen.binding.toolbar.tvFilter.performClick();
        // The buy_record filter narrows the list to the unpaid order alone.
        inDialog(R.id.buy_record).performClick();
        idleUntil("the unpaid order", () -> screen.orders.size() == 1 && screen.orders.get(0).getId().equals(unpaid));
        Shop.row(screen.binding.recyclerView, 0).findViewById(R.id.item_order_cancel).performClick();
        // Confirming the dialog cancels the order; the test waits for the no_more toast before it
        // checks the server status.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(screen.getString(R.string.no_more));
        assertEquals("CANCELED", server.state().order(unpaid).status);

        screen.binding.toolbar.tvFilter.performClick();
        // The add_iccid filter leaves only the paid order.
        inDialog(R.id.add_iccid).performClick();
        idleUntil("the paid order", () -> screen.orders.size() == 1 && screen.orders.get(0).getId().equals(paid.id));
        Shop.row(screen.binding.recyclerView, 0).findViewById(R.id.get_esim_code).performClick();
        // Fetching the code fills the row's code field with the paid order's lpa value.
        idleUntil("its eSIM code", () -> paid.lpa.equals(Shop.text(Shop.row(screen.binding.recyclerView, 0), R.id.item_order_ecode)));

        Shop.row(screen.binding.recyclerView, 0).findViewById(R.id.send_esim_code).performClick();
        ((EditText) inDialog(R.id.email_ed)).setText("me@mail.example");
        inDialog(R.id.confirm_btn).performClick();
        idleUntil("the mail", () -> {
            // The mail list is scanned while holding the state object's lock; a mail whose "to"
            // entry matches shows the code was sent.
            synchronized (server.state()) {
                return server.state().mails.stream().anyMatch(m -> "me@mail.example".equals(m.get("to")));
            }
        });
    }

    @Test
    public void aRepaidOrderShowsAsCompleted() {
        Shop.visitor();
        String id = Shop.buy();
        OrderActivity screen = (OrderActivity) launch(new Intent(App.instance, OrderActivity.class));
        idleUntil("the order", () -> screen.orders.size() == 1);

        // The repay button opens a browser view whose address ends in pay/ followed by the order
        // id.
        Shop.row(screen.binding.recyclerView, 0).findViewById(R.id.item_repay).performClick();
        Intent web = started(screen);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("pay/" + id));
        // The order is marked paid before the dialog is confirmed, so the reload after confirming
        // finds it COMPLETED.
        paid(server.state().order(id));
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the completed order", () -> screen.orders.size() == 1 && "COMPLETED".equals(screen.orders.get(0).getStatus()));
    }

    @Test
    public void anOrderNoticeOpensTheOrderWithItsCode() {
        Shop.visitor();
        StubState.Order paid = paid(server.state().order(Shop.buy()));
        NoticeActivity notices = (NoticeActivity) launch(new Intent(App.instance, NoticeActivity.class));
        idleUntil("the notices", () -> notices.adapter != null);
        // The order button on the first notice opens that order's detail screen.
        Shop.row(notices.binding.noticeList, 0).findViewById(R.id.notice_order).performClick();

        OrderDetailActivity detail = (OrderDetailActivity) next(notices);
        assertEquals(paid.id, detail.binding.orderId.getText().toString());
        // The wait needs both the lpa text and a QR drawable to be present.
        idleUntil("the eSIM code and its QR code", () -> paid.lpa.equals(detail.binding.emailIccidTextView.getText().toString())
                && detail.binding.qrCode.getDrawable() != null);

        detail.binding.sendEMail.performClick();
        ((EditText) inDialog(R.id.email_ed)).setText("me@mail.example");
        inDialog(R.id.confirm_btn).performClick();
        idleUntil("the mail", () -> {
            synchronized (server.state()) {
                // Here the mail is matched by its orderId entry instead of by recipient.
                return server.state().mails.stream().anyMatch(m -> paid.id.equals(m.get("orderId")));
            }
        });

        detail.binding.planDiy.performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlanDIYActivity.class.getName(), again.getComponent().getClassName());
        // Plan building is started again with the check flag set.
        assertTrue(again.getBooleanExtra("check", false));
    }

    @Test
    public void myEsimsOpenFromTheEsimPageAndShowTheirQrCode() {
        Shop.visitor();
        StubState.Order paid = paid(server.state().order(Shop.buy()));
        EsimPlanActivity plan = (EsimPlanActivity) launch(new Intent(App.instance, EsimPlanActivity.class));
        // The eSIM page's button leads to my eSIMs, whose first row carries the paid order's
        // number and opens that eSIM's detail.
        plan.binding.myEsimBtn.performClick();
        MyEsimActivity mine = (MyEsimActivity) next(plan);
        idleUntil("my eSIM", () -> mine.binding.esimList.getAdapter() != null);
        View row = Shop.row(mine.binding.esimList, 0);
        assertEquals(paid.orderNo, Shop.text(row, R.id.esim_order_num));
        row.performClick();

        EsimDetailActivity detail = (EsimDetailActivity) next(mine);
        assertEquals(paid.planName, detail.binding.planName.getText().toString());
        // The detail shows the plan name and a QR layout backed by a built bitmap, and sharing
        // must not request any runtime permission.
        assertEquals(View.VISIBLE, detail.binding.qrLayout.getVisibility());
        assertTrue(detail.qrBitmap != null);
        detail.binding.shareButton.performClick();
        assertNull("sharing asks for no permission", shadowOf(detail).getLastRequestedPermission());
    }
}
