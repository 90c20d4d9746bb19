/*
 * Lists the coupons available for the "E_SIM_APP" argument and lets the user claim one by tapping
 * it. A claim runs on a new thread. On success it shows a toast and reloads the whole list, so the
 * coupons shown match the server's state after the claim. Both requests deliver their results on
 * the main thread.
 */
package net.obmelin.view.activity.home;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Coupon;
import net.obmelin.view.base.BaseActivity;

import unnamed.ApiResponse;
import unnamed.CouponAdapter;
import unnamed.CouponsBinding;
import unnamed.DebugLog;

public class CouponsActivity extends BaseActivity {
    
    public CouponsBinding binding;
    
    @Override
    public void initialize() {
        binding = CouponsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    
    @Override
    public void setupViews() {
        setToolbarTitle(getString(R.string.coupons));
        binding.couponList.setLayoutManager(new LinearLayoutManager(this));
    }
    
    @Override
    public void loadData() {
        loadCoupons();
    }
    
    public final void loadCoupons() {
        showLoading();
        appState.getAvailableCoupons("E_SIM_APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Coupon>>() {
                    @Override
                    public void onNext(@NonNull List<Coupon> coupons) {
                        // The adapter is rebuilt on each load, and its selection callback sends a
                        // tapped coupon to receiveCoupon.
                        binding.couponList.setAdapter(new CouponAdapter(context, coupons, CouponsActivity.this::onCouponSelected));
                        hideLoading();
                    }
                    
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load only logs and clears the loading indicator. The list keeps
                        // the adapter it had, or stays empty on the first load.
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }
                    
                });
        
    }
    
    private void onCouponSelected(Coupon coupon) {
        receiveCoupon(coupon);
    }
    
    public final void receiveCoupon(Coupon coupon) {
        
        showLoading();
        appState.receiveCoupon(coupon.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> data) {
                        showToast(getString(R.string.receive_coupon_success));
                        // Loading is not hidden here because loadCoupons shows it again and its
                        // own callbacks hide it when the reload finishes.
                        loadCoupons();
                    }
                    
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed claim, unlike a failed load, shows the error message to the
                        // user as a toast.
                        showToast(e.getMessage());
                        hideLoading();
                    }
                    
                });
    }
}
