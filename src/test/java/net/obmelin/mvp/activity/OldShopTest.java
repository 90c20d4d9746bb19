/*
 * Exercises the data-card shop: the card wallet, data plans found by country, scanned and typed
 * SIM cards, queued and running plans, top-ups, purchase lists and DID numbers. Tests seed users,
 * cards and orders straight into the stub server state, open screens through the data-card tab or
 * by launching activities, and start payments either from the screens or through
 * PaymentUtil.initiatePayment. Helpers pick list rows, answer screens started for a result and
 * confirm dialogs; buy waits for a new order and returns it. Results are read back from the stub's
 * orders and terminals, and orders are passed to paid where a later step needs them paid.
 */
package net.obmelin.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.king.camera.scan.CameraScan;

import net.obmelin.App;
import net.obmelin.R;
import java.util.ArrayList;
import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import net.obmelin.model.IccIdListMainData;
import net.obmelin.mvp.Old;
import net.obmelin.mvp.fragment.homepage.GlobalDataCardFragment;
import net.obmelin.support.AppTest;
import net.obmelin.util.PaymentUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import server.StubState;

public class OldShopTest extends AppTest {
    /**
     * The Robolectric application that every intent in these tests is built on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        // Clears the login model on the shared App instance after each test.
        App.getInstance().setLoginModel(null);
    }

    /** A logged-in user with a SIM card (unless iccid is null) whose wallet holds the balance. */
    private StubState.User user(String iccid, double balance) {
        // The phone is 139 followed by the user count padded to eight digits, so with three users
        // it is 13900000003 and each new user gets a fresh number.
        StubState.User user = Old.login(server, String.format("139%08d", server.state().users.size()));
        if (iccid != null) {
            // The wallet balance is set on the card's stub terminal.
            card(iccid, user.id).balance = balance;
        }
        return user;
    }

    /**
     * Adds a SIM terminal owned by the given user id to the stub; an owner other than the test
     * user makes the card held elsewhere.
     */
    private StubState.Terminal card(String iccid, String owner) {
        StubState.Terminal card = new StubState.Terminal();
        card.terminal = iccid;
        card.type = "SIM";
        card.owner = owner;
        server.state().terminals.add(card);
        return card;
    }

    /** The main screen on its data-card tab. */
    private Activity dataTab() {
        Activity main = launch(new Intent(app, MainActivity.class));
        // Tab index 3 of the bottom navigation is the data-card tab.
        selectTab(main, 3);
        return main;
    }

    /** A view of the data-card tab. */
    private static <T extends View> T tab(Activity main, int id) {
        // Looks for the GlobalDataCardFragment among the activity's support fragments and reads
        // the view from it, failing the test if it is not attached.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof GlobalDataCardFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no data-card tab");
    }

    /** Picks the United States and New York on the DID screen and waits for a number of that area. */
    private static TextView newYorkNumber(Activity did) {
        // Takes row 0 of the country picker and then of the location picker; the number shown must
        // then start with +1212555.
        did.findViewById(R.id.llCountry).performClick();
        answer(did);
        did.findViewById(R.id.llLocation).performClick();
        answer(did);
        TextView number = did.findViewById(R.id.tvDIDNumber);
        idleUntil("a number of New York", () -> number.getText().toString().startsWith("+1212555"));
        return number;
    }

    /** Runs a screen started for a result and hands its result back. */
    private static void answer(Activity from) {
        answer(from, 0);
    }

    /**
     * Launches the intent the screen last started, taps the given row of its recycler_list and
     * delivers that screen's result code and intent back to the caller as onActivityResult would.
     */
    private static void answer(Activity from, int row) {
        Intent intent = started(from);
        Activity screen = launch(intent);
        Old.row(screen.findViewById(R.id.recycler_list), row).performClick();
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void confirmDialog() {
        // Taps the positive button of the AlertDialog now showing.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private StubState.Order lastOrder() {
        // The newest order is last in the stub's list.
        return server.state().orders.get(server.state().orders.size() - 1);
    }

    /** Starts a payment with the app's payment call and WeChat, which leaves the order unpaid. */
    private StubState.Order buy(Activity screen, String money, String type, String plan, String iccid) {
        // Counts orders first so the wait ends only when this payment has created one, which is
        // then the last in the list.
        int before = server.state().orders.size();
        PaymentUtil.initiatePayment(screen, money, type, "2", plan, iccid, "", "0", "0", "0");
        idleUntil("the order", () -> server.state().orders.size() > before);
        return lastOrder();
    }

    @Test
    public void aDataPlanFoundByCountryIsBoughtForTheCardPartlyFromItsWallet() {
        // The card's wallet holds 5, so the confirm screen leaves 7.00 to pay and the order
        // records 5.00 from the wallet beside its 7.00 amount.
        StubState.User user = user("8986000000000000101", 5);
        Activity main = dataTab();
        idleUntil("the destinations and the card's wallet",
                () -> texts(main).contains("Japan") && texts(main).contains("$ 5.00"));
        ((EditText) main.findViewById(R.id.etCountry)).setText("jap");
        // Typing part of the name narrows the destinations to the one country, picked from row 0.
        Old.row(main.findViewById(R.id.rvCountry), 0).performClick();
        Activity plans = Old.next(main);
        idleUntil("the plans", () -> texts(plans).contains("Japan (JP)"));
        // Row 1 of the plan list holds a nested list of packs; its first pack opens the plan
        // details.
        RecyclerView packs = Old.row(plans.findViewById(R.id.rvRate), 1).findViewById(R.id.rvRate);
        Old.row(packs, 0).performClick();
        Activity details = Old.next(plans);
        assertTrue(texts(details), texts(details).contains("Data packs\n")
                && texts(details).contains("Japan 3 GB, 7 days"));
        details.findViewById(R.id.llSubscribe).performClick();
        Activity confirm = Old.next(details);
        idleUntil("the part left to pay", () -> texts(confirm).contains("$ 7.00"));
        // Pay option 1 ends in the not-installed toast, so the order stays UNPAID.
        Old.pay(confirm.findViewById(R.id.cvPay), 1);
        awaitToast("WeChat is not installed");
        StubState.Order order = lastOrder();
        assertEquals(user.id + " 4 JP-SUM-7 7.00 5.00 UNPAID",
                order.userId + " " + order.orderType + " " + order.planId + " " + order.amount + " "
                        + order.walletAmount + " " + order.status);
    }

    @Test
    public void aScannedSimCardIsAddedOneHeldElsewhereRefusedAndACardDeleted() {
        user(null, 0);
        // This card is owned by user 1, not the test user, so typing it later must be refused as
        // already added.
        card("8986000000000000299", "1");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity cards = launch(new Intent(app, ICCIDActivity.class));
        idleUntil("the empty list", () -> cards.findViewById(R.id.ll_nodatafound).getVisibility() == View.VISIBLE);
        // The scanner takes its result from this system property; clearing it right after the
        // scanner runs keeps it from reaching any later scan.
        System.setProperty(CameraScan.SCAN_INPUT_PROPERTY, "8986000000000000201");
        cards.findViewById(R.id.imgQrScan).performClick();
        Intent scan = started(cards);
        Activity scanner = launch(scan);
        System.clearProperty(CameraScan.SCAN_INPUT_PROPERTY);
        // The scanner's result is handed back by hand, then the card is submitted and must be the
        // only one in the list.
        shadowOf(cards).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        cards.findViewById(R.id.cvSubmit).performClick();
        RecyclerView list = cards.findViewById(R.id.rvLocalNumber);
        idleUntil("the card in the list",
                () -> list.getAdapter().getItemCount() == 1 && texts(cards).contains("8986000000000000201"));

        cards.findViewById(R.id.right_layout).performClick();
        ((EditText) cards.findViewById(R.id.eticcid)).setText("8986000000000000299");
        cards.findViewById(R.id.cvSubmit).performClick();
        awaitToast("This ICCID has already been added");

        // Deleting and confirming frees the card, so its stub terminal has no owner afterwards.
        Old.row(list, 0).findViewById(R.id.llDelete).performClick();
        confirmDialog();
        awaitToast("ICCID removed");
        assertNull(server.state().terminal("8986000000000000201").owner);
    }

    @Test
    public void aQueuedPlanIsActivatedItsUsageShownAndTheCardDeleted() {
        // The wallet holds 2.5, shown as $ 2.50.
        user("8986000000000000301", 2.5);
        Activity main = dataTab();
        idleUntil("the card", () -> texts(main).contains("8986000000000000301") && texts(main).contains("$ 2.50"));
        // Buys a Korea plan and marks it paid, so it waits on the card as a queued plan.
        paid(buy(main, "18.00", "4", "KR-CTL-7", "8986000000000000301"));
        ((ViewGroup) tab(main, R.id.viewPager)).getChildAt(0).findViewById(R.id.cvButton).performClick();
        Activity card = Old.next(main);
        idleUntil("the queued plan", () -> texts(card).contains("Korea 5 GB, 7 days"));
        Old.row(card.findViewById(R.id.rvQueuePlan), 0).findViewById(R.id.cvButton).performClick();
        awaitToast("Activated successfully");
        // 1024 MB used must show as 1.00 of the plan's /5.00GB.
        server.state().terminal("8986000000000000301").usedMb = 1024;

        Activity again = dataTab();
        idleUntil("the running plan", () -> texts(again).contains("Korea 5 GB, 7 days"));
        assertTrue(texts(again), texts(again).contains("Activated\n") && texts(again).contains("1.00\n")
                && texts(again).contains("/5.00GB"));
        // At 5 * 1024 MB the plan is used up, and the ring's progress equals the used megabytes,
        // 5120.
        server.state().terminal("8986000000000000301").usedMb = 5 * 1024;
        Activity usedUp = dataTab();
        idleUntil("the plan used up", () -> texts(usedUp).contains("5.00\n"));
        CircularSeekBar ring = ((ViewGroup) tab(usedUp, R.id.viewPager)).getChildAt(0).findViewById(R.id.seek_bar);
        assertEquals(5 * 1024, ring.getProgress(), 0.01);

        // The card screen opened earlier is still live and deletes the card: it finishes and the
        // terminal loses its owner.
        card.findViewById(R.id.right_layout).performClick();
        confirmDialog();
        awaitToast("ICCID removed");
        assertTrue(card.isFinishing());
        assertNull(server.state().terminal("8986000000000000301").owner);
    }

    @Test
    public void aCardListedWithoutItsDataOpensAndIsDeleted() {
        user("8986000000000000411", 0);
        // Builds a card entry with only its ICCID, every other field left at its default, and
        // hands it to the details screen through its static page list.
        IccIdListMainData card = new Gson().fromJson("{\"material_iccid\":\"8986000000000000411\"}", IccIdListMainData.class);
        CardDetails.viewpagerList = new ArrayList<>(List.of(card));
        Activity details = launch(new Intent(app, CardDetails.class));
        details.findViewById(R.id.right_layout).performClick();
        confirmDialog();
        awaitToast("ICCID removed");
        assertNull(server.state().terminal("8986000000000000411").owner);
    }

    @Test
    public void leavingTheDataTabWhileItLoadsShowsNothingLate() {
        user("8986000000000000601", 1);
        // setup() brings the activity to resumed before the tab is picked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // the server answers only once the screen is gone
        synchronized (server.state()) {
            ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation)).selectTab(3);
            // Runs the main looper so the tab sends its requests while the stub state is locked,
            // then destroys the screen with those requests still open.
            shadowOf(Looper.getMainLooper()).idle();
            main.pause().stop().destroy();
        }
        // Lets the late answers arrive once the lock is released; the test passes if handling them
        // after the screen is destroyed throws nothing.
        settle(1000);
    }

    @Test
    public void theCardWalletIsToppedUpOnceTheTopUpIsPaid() {
        user("8986000000000000401", 0);
        Activity main = dataTab();
        idleUntil("the card's wallet", () -> texts(main).contains("$ 0.00"));
        // The add-balance card opens a dialog whose amount field and OK button start the top-up
        // payment.
        tab(main, R.id.cvAddBalance).performClick();
        ((EditText) inDialog(R.id.edAmount)).setText("10");
        Old.pay(inDialog(R.id.tv_ok), 1);
        awaitToast("WeChat is not installed");
        StubState.Order topUp = lastOrder();
        // The top-up is expected as order type 5 for product CARD_TOPUP at 10.00, unpaid.
        assertEquals("5 CARD_TOPUP 10.00 UNPAID",
                topUp.orderType + " " + topUp.product + " " + topUp.amount + " " + topUp.status);

        // Once the top-up is paid, a freshly opened tab shows the wallet at $ 10.00.
        paid(topUp);
        Activity again = dataTab();
        idleUntil("the topped-up wallet", () -> texts(again).contains("$ 10.00"));
    }

    @Test
    public void thePurchasesAndTopUpsOfTheCardsAreListed() {
        user("8986000000000000501", 0);
        Activity main = dataTab();
        idleUntil("the card", () -> texts(main).contains("8986000000000000501"));
        // The plan purchase is left unpaid and the top-up paid, so the two lists must show UNPAID
        // and PAID.
        buy(main, "16.00", "4", "EU-SUM-7", "8986000000000000501");
        paid(buy(main, "20", "5", "", "8986000000000000501"));
        tab(main, R.id.right_layout).performClick();
        // Reads the popup the header button just opened and calls its listener with each menu item
        // directly.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.purchase));
        Activity purchases = Old.next(main);
        idleUntil("the purchase", () -> texts(purchases).contains("Europe 3 GB, 7 days"));
        assertTrue(texts(purchases), texts(purchases).contains("$16.00")
                && texts(purchases).contains("Payment : UNPAID"));

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.recharge));
        Activity topUps = Old.next(main);
        idleUntil("the top-up", () -> texts(topUps).contains("Card top-up"));
        assertTrue(texts(topUps), texts(topUps).contains("$20.00") && texts(topUps).contains("Payment : PAID"));
    }

    @Test
    public void aDidNumberIsChosenBoughtAndRenewed() {
        user(null, 0);
        Activity did = launch(new Intent(app, DIDNumberActivity.class));
        TextView number = newYorkNumber(did);
        assertTrue(texts(did), texts(did).contains("United States\n") && texts(did).contains("New York\n"));
        Old.pay(Old.row(did.findViewById(R.id.rvRate), 0), 1);
        awaitToast("WeChat is not installed");
        paid(lastOrder());

        did.findViewById(R.id.right_layout).performClick();
        Activity mine = Old.next(did);
        // My numbers list the bought number without its leading plus, hence substring(1).
        idleUntil("my number", () -> texts(mine).contains(number.getText().toString().substring(1)));
        Old.row(mine.findViewById(R.id.rvRate), 0).performClick();
        Activity details = Old.next(mine);
        RecyclerView history = details.findViewById(R.id.rvDetails);
        // Waits for the number's status, its $5.00 per three months rate and the history adapter;
        // the first history row must be the purchase.
        idleUntil("the number's rates and history", () -> texts(details).contains("Active\n")
                && texts(details).contains("$5.00/3month") && history.getAdapter() != null);
        assertEquals("Purchase", ((TextView) Old.row(history, 0).findViewById(R.id.tvPlanName)).getText().toString());
        // Rate row 1 renews the number; the order must carry type 7, 5.00, UNPAID and the number
        // as its terminal.
        Old.pay(Old.row(details.findViewById(R.id.rvRate), 1), 1);
        awaitToast("WeChat is not installed");
        StubState.Order renewal = lastOrder();
        assertEquals("7 5.00 UNPAID " + number.getText().toString().substring(1),
                renewal.orderType + " " + renewal.amount + " " + renewal.status + " " + renewal.terminal);
    }

    @Test
    public void anAreaWithoutFreeNumbersLeavesNoNumberToBuy() {
        user(null, 0);
        // Empties the number list of the second area of the first DID country; the finally block
        // puts the removed array back whether or not the test passes.
        JsonObject losAngeles = server.state().didCountries.get(0).getAsJsonObject()
                .getAsJsonArray("areas").get(1).getAsJsonObject();
        JsonElement numbers = losAngeles.remove("numbers");
        losAngeles.add("numbers", new JsonArray());
        try {
            Activity did = launch(new Intent(app, DIDNumberActivity.class));
            // Picks New York first so a number is shown, then switches to location row 1, the
            // emptied area.
            newYorkNumber(did);
            did.findViewById(R.id.llLocation).performClick();
            answer(did, 1);
            settle(500);
            assertTrue(texts(did), texts(did).contains("Los Angeles\n"));
            int orders = server.state().orders.size();
            // With no free number, tapping a rate shows the not-found toast and creates no order.
            Old.row(did.findViewById(R.id.rvRate), 0).performClick();
            awaitToast("DID number not found");
            assertEquals(orders, server.state().orders.size());
        } finally {
            losAngeles.add("numbers", numbers);
        }
    }

    @Test
    public void anOrderShowsWhatTheCardWalletPaid() {
        user("8986000000000000701", 20);
        Activity main = dataTab();
        idleUntil("the card", () -> texts(main).contains("$ 20.00"));
        // With 20 in the wallet the 5.00 plan is paid, and its order details must show $20.00
        // followed by Debit.
        paid(buy(main, "5.00", "4", "NA-SUM-15", "8986000000000000701"));
        Activity orders = launch(new Intent(app, OrderListActivity.class));
        idleUntil("the order", () -> texts(orders).contains("North America 5 GB, 15 days"));
        Old.row(orders.findViewById(R.id.recyclerView), 0).performClick();
        Activity order = Old.next(orders);
        idleUntil("the order's details", () -> texts(order).contains("ICCID : 8986000000000000701"));
        assertTrue(texts(order), texts(order).contains("$20.00\nDebit"));
    }

    /** The plan screen of a country, as the data-card tab opens it for the card. */
    private Activity plansOf(String country, String iccid) {
        // The plan screen takes the country and card from static fields, set before a launch whose
        // intent carries no extras.
        FeatureDetailsActivity.countryCode = country;
        FeatureDetailsActivity.materialID = iccid;
        Activity plans = launch(new Intent(app, FeatureDetailsActivity.class));
        idleUntil("the plans", () -> texts(plans).contains("(" + country + ")"));
        return plans;
    }

    @Test
    public void theWalletAlonePaysAPlanItCoversAndACardPaymentEndsUnpaid() {
        StubState.User user = user("8986000000000000801", 40);
        // The wallet's 40 covers the plan: nothing is left to pay, the wallet falls to 36, so the
        // plan costs 4.00, and the order completes as type 3.
        Activity plans = plansOf("KR", "8986000000000000801");
        Old.row(Old.row(plans.findViewById(R.id.rvRate), 0).findViewById(R.id.rvRate), 0).performClick();
        Activity details = Old.next(plans);
        details.findViewById(R.id.llSubscribe).performClick();
        Activity confirm = Old.next(details);
        idleUntil("nothing left to pay", () -> texts(confirm).contains("$ 40.00") && texts(confirm).contains("$ 0"));
        confirm.findViewById(R.id.cvPay).performClick();
        awaitToast("paid from the card wallet");
        assertTrue(confirm.isFinishing());
        assertEquals(36, server.state().terminal("8986000000000000801").balance, 0.001);
        assertEquals("3 COMPLETED", lastOrder().orderType + " " + lastOrder().status);

        details.findViewById(R.id.llSubscribe).performClick();
        Activity again = Old.next(details);
        idleUntil("the wallet", () -> texts(again).contains("$ 36.00"));
        // After the balance card is tapped, pay option 0 opens the card-payment screen, which
        // finishes when the provider cannot be reached, leaving an order of type 4 for the full
        // 4.00 unpaid.
        again.findViewById(R.id.cvBalance).performClick();
        Old.pay(again.findViewById(R.id.cvPay), 0);
        Activity card = Old.next(again);
        awaitToast("card payment is unavailable: the payment provider cannot be reached");
        assertTrue(card.isFinishing());
        StubState.Order order = lastOrder();
        assertEquals(user.id + " 4 4.00 STRIPE UNPAID", order.userId + " " + order.orderType + " " + order.amount + " "
                + order.payment + " " + order.status);
    }

    @Test
    public void aQueuedPlanWaitsWhileAnotherRuns() {
        user("8986000000000000901", 0);
        Activity main = dataTab();
        idleUntil("the card", () -> texts(main).contains("8986000000000000901"));
        // The first plan is paid with an expiry far ahead so it keeps running; the second is paid
        // and queued behind it.
        paid(buy(main, "3.00", "4", "JP-CYC-1", "8986000000000000901")).expiresAt = "2099-01-01 00:00:00";
        paid(buy(main, "4.00", "4", "KR-CYC-1", "8986000000000000901"));
        Activity again = dataTab();
        idleUntil("the running plan", () -> texts(again).contains("Japan 1 GB/day"));
        ((ViewGroup) tab(again, R.id.viewPager)).getChildAt(0).findViewById(R.id.cvButton).performClick();
        Activity card = Old.next(again);
        idleUntil("the queued plan", () -> texts(card).contains("Korea 1 GB/day"));
        // Activating the queued plan while the first runs is refused, and the queued order gets no
        // expiry.
        Old.row(card.findViewById(R.id.rvQueuePlan), 0).findViewById(R.id.cvButton).performClick();
        awaitToast("The current plan is still in use");
        assertNull(lastOrder().expiresAt);
    }
}
