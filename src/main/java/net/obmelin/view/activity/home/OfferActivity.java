/*
 * Shows an offer page made of an image banner passed in the intent, a coupon list and a plan list.
 * The loads are chained: loadData starts loadCoupons, its success calls loadBehaviors, and
 * BehaviorObserver fills the plan list, so receiving a coupon also reloads both lists. Using a
 * coupon or tapping a plan ends in PlanDIYActivity with a Bean extra and a "check" flag. Each
 * remote call shows the loading indicator and its observer hides it on the main thread. The coupon
 * callbacks read analytics and profile, so bindView and initViews must have set them before
 * loadData runs.
 */
package net.obmelin.view.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.transformer.MZScaleInTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.ActivityInfo;
import net.obmelin.model.Bean;
import net.obmelin.model.Behavior;
import net.obmelin.model.Coupon;
import net.obmelin.model.ReturnProfile;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityOfferBinding;
import unnamed.ApiResponse;
import unnamed.BehaviorAdapter;
import unnamed.BehaviorApi;
import unnamed.Country;
import unnamed.CouponAdapter;
import unnamed.DebugLog;
import unnamed.DialogHelper;
import unnamed.SharedPrefs;
import unnamed.ServiceProvider;

public class OfferActivity extends BaseActivity {

    /**
     * This is set in bindView and used only for the coupon use and coupon receipt events.
     */
    public FirebaseAnalytics analytics;
    public ActivityOfferBinding binding;
    /**
     * This is parsed from the "user" preference in initViews, and both coupon events read its
     * account.
     */
    public ReturnProfile profile;
    public BehaviorApi behaviorService;
    /**
     * BehaviorObserver replaces this field each time behaviors load.
     */
    public BehaviorAdapter behaviorAdapter;

    /**
     * Fetches the coupons for "E_SIM_APP" on a new thread and handles the result on the main
     * thread. On success the indicator stays up, because loadBehaviors follows and
     * BehaviorObserver hides it; on error the indicator is hidden and behaviors are not loaded.
     */
    private void loadCoupons() {
        showLoading();
        appState.getAvailableCoupons("E_SIM_APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Coupon>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull List<Coupon> coupons) {
                        // A new CouponAdapter is set on every load, so a reload after receiving a
                        // coupon replaces the whole list.
                        binding.couponList.setAdapter(new CouponAdapter(context, coupons, new CouponAdapter.OnCouponClickListener() {
                            @Override
                            public void onReceive(Coupon coupon) {
                                receiveCoupon(coupon);
                            }

                            @Override
                            public void onUse(Coupon coupon) {
                                Bundle bundle = new Bundle();
                                bundle.putString("优惠券ID", coupon.getId());
                                bundle.putString("优惠券名字", coupon.getI18nName());
                                bundle.putString("用户账号", profile.getAccount());
                                // The event carries the coupon's id, its name and the account from
                                // profile.
                                analytics.logEvent("活动页使用优惠券", bundle);

                                // A coupon without a topic applies to every plan
                                if (coupon.getTopicId() == 0) {
                                    // For a coupon with no topic, confirming closes this page
                                    // instead of opening a plan; cancelling leaves the page as it
                                    // is.
                                    DialogHelper.showDialog(context, getString(R.string.coupon_all_tips), getString(R.string.cancel), getString(R.string.use_now), new DialogHelper.OnDialogClickListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            finish();
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {

                                        }
                                    });
                                } else {
                                    // A coupon tied to a topic opens that topic's plan directly.
                                    openPlanById(coupon.getTopicId());
                                }
                            }
                        }));
                        // Behaviors load only after coupons arrive, so a coupon error leaves the
                        // plan list unloaded.
                        loadBehaviors();
                    }
                });
    }

    /**
     * Claims the coupon and then reloads coupons, and through them behaviors, so the list shows
     * its new state. On success the indicator is not hidden here; the load chain it starts ends
     * with BehaviorObserver hiding it.
     */
    public final void receiveCoupon(Coupon coupon) {
        showLoading();
        appState.receiveCoupon(coupon.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        showToast(getString(R.string.receive_coupon_success));

                        Bundle bundle = new Bundle();
                        bundle.putString("优惠券ID", coupon.getId());
                        bundle.putString("优惠券名字", coupon.getI18nName());
                        bundle.putString("用户账号", profile.getAccount());
                        analytics.logEvent("活动页领取优惠券", bundle);

                        loadCoupons();
                    }
                });
    }

    /**
     * Fetches the behaviors for "APP_CN", and BehaviorObserver fills the plan list and hides the
     * indicator.
     */
    public final void loadBehaviors() {
        showLoading();
        appState.getUserBehaviors("APP_CN")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BehaviorObserver(this));
    }

    /**
     * Fetches the Bean for a topic id and opens PlanDIYActivity with both "check" and "jump" set;
     * the behavior paths set only "check". The order of observeOn and subscribeOn does not matter
     * here: the request runs on the io scheduler and its result still arrives on the main thread.
     */
    public final void openPlanById(long id) {
        showLoading();
        appState.getTopicI18n(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new BlockingBaseObserver<Bean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull Bean bean) {
                        hideLoading();
                        DebugLog.logError(bean.toString());
                        Intent intent = new Intent(context, PlanDIYActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("check", true);
                        intent.putExtra("jump", true);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Opens a visitor session, posts LoginSuccessEvent on the default EventBus so other
     * subscribers can react, and then builds the same Bean as
     * BehaviorObserver.startPlanForBehavior. On an error the failure is only logged, and no plan
     * opens.
     */
    public final void loginVisitorAndOpenPlan(Behavior behavior) {
        showLoading();
        appState.createVisitorSession().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        hideLoading();
                        showToast(getString(R.string.visitor_login));

                        Country country = Country.find(context, behavior.getCode());
                        // If the behavior code matches no country, the visitor session stays
                        // created but no plan screen opens.
                        if (country == null) return;
                        Intent intent = new Intent(context, PlanDIYActivity.class);
                        intent.putExtra("bean", Bean.builder()
                                .local(country.localName)
                                .countries(new String[]{country.localName})
                                .topic(country.topic)
                                .isDiscount(behavior.isDiscount())
                                .flag(country.flag)
                                .build());
                        intent.putExtra("check", true);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void bindView() {
        binding = ActivityOfferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBottom(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
        behaviorService = ServiceProvider.BEHAVIORS_SERVER.create(BehaviorApi.class);

    }

    @Override
    public void initViews() {

        // Coupon analytics read the account from this profile.
        profile = new Gson().fromJson(SharedPrefs.getString(context, "user"), ReturnProfile.class);

        binding.banner.addPageTransformer(new MZScaleInTransformer());
        // The two lists are laid out vertically; their adapters are set only after the data
        // arrives.
        binding.couponList.setLayoutManager(new LinearLayoutManager(this));
        binding.planList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void loadData() {
        // The "banner" extra is a serialized list of ActivityInfo. When it is present it must hold
        // at least one item, because get(0) supplies the toolbar title.
        List<ActivityInfo> activityInfoList = (List<ActivityInfo>) getIntent().getSerializableExtra("banner");
        if (activityInfoList != null) {
            setToolbarTitle(activityInfoList.get(0).getName());
            binding.banner.setAdapter(new BannerImageAdapter<ActivityInfo>(activityInfoList) {
                @Override
                public void onBindView(BannerImageHolder holder, ActivityInfo data, int position, int size) {
                    // FIT_XY stretches each image to fill the banner page without keeping its
                    // aspect ratio.
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    // Banner images are loaded with the memory cache skipped and disk caching set
                    // to DiskCacheStrategy.NONE.
                    options.skipMemoryCache(true);
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(holder.itemView)
                            .load(data.getImage())
                            .apply(options)
                            .into(holder.imageView);
                }
            });
        }

        // Coupons load whether or not a banner was passed.
        loadCoupons();
    }
}
