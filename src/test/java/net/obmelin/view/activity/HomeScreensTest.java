/*
 * Robolectric tests of the main screen and its home tab. main launches MainActivity, and home
 * treats the first fragment in its manager as the home fragment. Tests cover the four tab labels,
 * an exit that takes two back presses, country search and the group tabs, a tap on a country, a
 * recommended plan with no matching screen, and the start promotion dialog leading to a coupon
 * screen.
 */
package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.support.AppTest;
import net.obmelin.view.MainActivity;
import net.obmelin.view.activity.home.OfferActivity;
import net.obmelin.view.activity.home.PlanDIYActivity;

import org.junit.Test;

import server.StubState;
import unnamed.BannerDialog;
import unnamed.HomeFragment;
import unnamed.UsimFragment;

public class HomeScreensTest extends AppTest {

    private static MainActivity main() {
        return (MainActivity) launch(new Intent(App.instance, MainActivity.class));
    }

    private static HomeFragment home(MainActivity main) {
        // Index 0 of the support fragment manager's list is cast to HomeFragment; a
        // ClassCastException here means the home fragment is no longer first.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void theMainScreenHasFourTabsAndBackTwiceExits() {
        MainActivity main = main();
        String shown = texts(main);
        // Each of the four tab labels must appear among the screen's shown texts.
        for (int tab : new int[]{R.string.esim, R.string.usim, R.string.tab_call, R.string.tab_setting}) {
            assertTrue(shown.contains(main.getString(tab)));
        }
        selectTab(main, 1);
        idleUntil("the USIM tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UsimFragment && f.isVisible()));

        // The first back press must leave the screen running, and only the second may finish it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeListsCountriesBySearchAndContinentAndATapOpensThePlan() {
        MainActivity main = main();
        HomeFragment home = home(main);
        idleUntil("the countries of the first continent", () -> home.allBeanGroups != null);
        // There is one tab for each entry of allBeanGroups.
        assertEquals(home.allBeanGroups.size(), home.binding.tabs.getTabCount());

        // Typing "kor" shows the search list with a Korea row first, and clearing the text hides
        // that list again.
        home.binding.countrySearchEd.setText("kor");
        assertEquals(View.VISIBLE, home.binding.searchRc.getVisibility());
        assertTrue(Shop.text(Shop.row(home.binding.searchRc, 0), R.id.name).endsWith("Korea"));
        home.binding.countrySearchEd.setText("");
        assertEquals(View.GONE, home.binding.searchRc.getVisibility());

        // The position is looked up in the adapter's own items, so the tap lands on Japan whatever
        // order the adapter keeps the countries in.
        int japan = home.countryAdapter.getItems().indexOf(home.beans.stream()
                .filter(b -> b.getTopic().equals("Japan")).findFirst().get());
        Shop.row(home.binding.idRecyclerview, japan).performClick();
        PlanDIYActivity plan = (PlanDIYActivity) next(main);
        idleUntil("the plans of Japan", () -> plan.selectedPlan != null);
        assertEquals("JP", plan.selectedPlan.getCountries()[0]);
    }

    @Test
    public void aRecommendedPlanOfACountryTheAppDoesNotKnowOpensNothing() {
        // A country ZZ with one plan is added to the server state, and ZZ is put at index 0 of
        // behaviors, so the first recommended row is expected to be that plan.
        StubState.Country zz = new StubState.Country();
        zz.code = "ZZ";
        zz.englishName = "Zedland";
        StubState.Plan plan = new StubState.Plan();
        plan.planId = "ZZ-CYC-1";
        plan.salePrice = "2.00";
        plan.countries = new String[]{"ZZ"};
        server.state().countries.add(zz);
        server.state().plans.add(plan);
        server.state().behaviors.add(0, "ZZ");
        try {
            Shop.visitor();
            MainActivity main = main();
            HomeFragment home = home(main);
            idleUntil("the recommended plans", () -> home.planAdapter != null);
            Shop.row(home.binding.planRecycler, 0).performClick();
            // After a short settle, the tap must have started no activity.
            settle(300);
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.state().behaviors.remove("ZZ");
            server.state().plans.remove(plan);
            server.state().countries.remove(zz);
        }
    }

    @Test
    public void theStartPromotionLeadsToCouponsToClaimAndUse() {
        Shop.visitor();
        MainActivity main = main();
        // The promotion dialog shown at launch leads to the offer screen through its details view.
        dialog(BannerDialog.class).findViewById(R.id.to_details).performClick();
        OfferActivity offer = (OfferActivity) next(main);
        idleUntil("the coupons", () -> offer.binding.couponList.getAdapter() != null);

        View japan = Steps.rowWith(offer.binding.couponList, R.id.coupons_name, "Japan 20% off");
        // Before the claim, the coupon's button reads claim_now.
        assertEquals(offer.getString(R.string.claim_now), Shop.text(japan, R.id.coupon_get_tv));
        Steps.claim(offer.binding.couponList, "Japan 20% off");

        // After the claim, the same button opens plan building with the bean whose local value is
        // JP.
        Steps.rowWith(offer.binding.couponList, R.id.coupons_name, "Japan 20% off").findViewById(R.id.coupon_get_tv).performClick();
        Intent plan = started(offer);
        assertEquals(PlanDIYActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("JP", ((Bean) plan.getSerializableExtra("bean")).getLocal());
    }
}
