/*
 * Takes the behavior list that OfferActivity loads, puts it into the plan list through a fresh
 * BehaviorAdapter and opens the plan screen when a row is tapped. It writes straight into the
 * activity's public fields and calls its hideLoading, relying on the subscription in OfferActivity
 * to deliver on the main thread.
 */
package net.obmelin.view.activity.home;

import android.content.Intent;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;

import java.util.List;

import net.obmelin.App;
import net.obmelin.model.Bean;
import net.obmelin.model.Behavior;

import unnamed.BehaviorAdapter;
import unnamed.Country;
import unnamed.LoginDialog;

public class BehaviorObserver extends BlockingBaseObserver<List<Behavior>> {

    public final OfferActivity offerActivity;

    public BehaviorObserver(OfferActivity offerActivity) {
        this.offerActivity = offerActivity;
    }

    @Override
    public void onNext(@NonNull List<Behavior> plans) {
        // Every delivery replaces the adapter held by the activity, and taps on rows go to
        // startPlanForBehavior.
        offerActivity.behaviorAdapter = new BehaviorAdapter(offerActivity.context, false, behavior -> startPlanForBehavior(behavior));
        offerActivity.binding.planList.setAdapter(offerActivity.behaviorAdapter);
        offerActivity.behaviorAdapter.submitList(plans);
        offerActivity.hideLoading();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // On an error only the loading indicator is cleared, and the list keeps whatever adapter
        // it already had.
        offerActivity.hideLoading();
    }

    public final void startPlanForBehavior(Behavior behavior) {
        if (!App.instance.isLoggedIn()) {
            // A guest sees the login dialog first, and LoginDialogListener carries the behavior so
            // that a visitor login can still open its plan.
            new LoginDialog(offerActivity.context, new LoginDialogListener(this, behavior)).show();
        } else {
            Country country = Country.find(offerActivity.context, behavior.getCode());
            // A behavior code with no matching country ends here silently, and nothing opens.
            if (country == null) return;
            Intent intent = new Intent(offerActivity.context, PlanDIYActivity.class);
            // The single matched country serves both as the local name and as the only entry of
            // the country list.
            intent.putExtra("bean", Bean.builder().local(country.localName).countries(new String[]{country.localName}).topic(country.topic).isDiscount(behavior.isDiscount()).flag(country.flag).build());
            intent.putExtra("check", true);
            offerActivity.startActivity(intent);
        }
    }
}
