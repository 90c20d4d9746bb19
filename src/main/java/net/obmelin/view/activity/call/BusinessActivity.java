/*
 * Shows the user's VoIP balance and a three-column grid of recharge amounts, both fetched from
 * appState off the main thread and applied on it. Tapping an amount opens PaymentActivity with a
 * recharge Plan for that amount. When a PaySuccessEvent arrives through EventBus, only the balance
 * is fetched again. The activity registers with EventBus in initLayout and unregisters in
 * onDestroy, and initViews relies on the analytics instance that initLayout creates. A button
 * beside the balance opens a bubble tip explaining it.
 */
package net.obmelin.view.activity.call;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Plan;
import net.obmelin.model.RechargePrice;
import net.obmelin.model.presenter.CustomPlan;
import net.obmelin.view.activity.PaymentActivity;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityBusinessBinding;
import unnamed.DensityUtils;
import unnamed.GridSpacingDecoration;
import unnamed.PaySuccessEvent;
import unnamed.PriceFormatter;
import unnamed.RechargePriceAdapter;
import unnamed.StringUtils;
import unnamed.TipDismissAnim;
import unnamed.TipPopup;
import unnamed.TipShowAnim;

public class BusinessActivity extends BaseActivity {

    public ActivityBusinessBinding binding;

    public FirebaseAnalytics analytics;

    /**
     * Builds the tip body in code: white text with 5 dp padding on each side, converted to pixels
     * for the current density. It is shown in a grey bubble above tipsButton that dismisses
     * itself.
     */
    public final void showBalanceTips() {
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.balance_tips));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 5));
        TipPopup popup = new TipPopup(context, textView)
                .setAnchor(binding.tipsButton)
                .setGravity(Gravity.TOP)
                .setBubbleColor(Color.parseColor("#494949"))
                .setShowAnim(new TipShowAnim())
                .setDismissAnim(new TipDismissAnim())
                .setAutoDismiss(true);
        popup.show();
    }

    @Override
    public void initLayout() {
        binding = ActivityBusinessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        // Registered here and unregistered in onDestroy, so paySuccess can fire for as long as the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.business_hall));
        binding.tipsButton.setOnClickListener(this::onTipClick);
        // Logs a screen-visit event with an empty parameter bundle each time initViews runs.
        analytics.logEvent("营业厅", new Bundle());
    }

    private void onTipClick(View view) {
        showBalanceTips();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        loadBalance();
    }

    @Override
    public void loadData() {
        loadBalance();
        loadRechargePrices();
    }

    public final void loadBalance() {
        // hideLoading is called in both onNext and onError, so the loading indicator closes
        // whether the fetch succeeds or fails.
        showLoading();
        appState.getVoipBalance()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<CustomPlan>() {
                    @Override
                    public void onNext(@NonNull CustomPlan plan) {
                        // The raw plan value goes through PriceFormatter.toAmount and is printed
                        // with a trailing dollar sign.
                        binding.balanceText.setText(StringUtils.format("{}$", Double.valueOf(PriceFormatter.toAmount(plan.getValue()))));
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                    }
                });
    }

    public final void loadRechargePrices() {
        // Unlike loadBalance, no loading indicator is shown here, and a failure only surfaces as a
        // toast with the exception message.
        appState.getRechargePrices()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<RechargePrice>>() {
                    @Override
                    public void onNext(@NonNull List<RechargePrice> rechargePrices) {
                        // Each successful emission builds a new adapter and grid layout; 10 dp of
                        // spacing is converted to pixels and applied between the three columns.
                        RechargePriceAdapter adapter = new RechargePriceAdapter(rechargePrices);
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        binding.priceList.setLayoutManager(layoutManager);
                        int space = DensityUtils.dpToPx(context, 10);
                        binding.priceList.addItemDecoration(new GridSpacingDecoration(3, space));
                        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(adapter, quickAdapter, view, position));
                        binding.priceList.setAdapter(adapter);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                    }

                    // Reads the tapped entry by position and hands PaymentActivity a Plan under
                    // the "plan" extra, with that entry's amount as sale price and VOS_RECHARGE as
                    // product.
                    public final void onItemClick(RechargePriceAdapter adapter, BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                        RechargePrice rechargePrice = adapter.getItem(position);
                        Intent intent = new Intent(context, PaymentActivity.class);
                        intent.putExtra("plan", Plan.builder().salePrice(rechargePrice.getAmount()).product("VOS_RECHARGE").build());
                        startActivity(intent);
                    }
                });
    }
}
