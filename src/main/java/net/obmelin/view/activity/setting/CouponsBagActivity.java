/*
 * Shows the user's coupons in five tabs and lets the user claim, redeem and use them. Tab 0 lists
 * coupons that can be claimed and shows a code entry area. Tabs 1 to 4 fetch all of the user's
 * coupons and filter them by status on the device. A code that is typed in or read by the QR
 * scanner is looked up, shown in a detail panel and redeemed, after which the screen switches to
 * the unused tab. Each network call subscribes on a new thread, delivers on the main thread, and
 * wraps its work in showLoading and hideLoading. initViews must run before setupViews, which reads
 * the binding and stores the profile that the coupon click handlers use.
 */
package net.obmelin.view.activity.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.king.camera.scan.CameraScan;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.model.Coupon;
import net.obmelin.model.CouponModel;
import net.obmelin.model.ReturnProfile;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.activity.home.QRScanActivity;
import net.obmelin.view.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ActivityApi;
import unnamed.ActivityCouponsBagBinding;
import unnamed.ApiResponse;
import unnamed.CouponAdapter;
import unnamed.CouponModelAdapter;
import unnamed.DebugLog;
import unnamed.DialogHelper;
import unnamed.SharedPrefs;
import unnamed.ServiceProvider;

public class CouponsBagActivity extends BaseActivity {

    public ActivityCouponsBagBinding binding;
    public ActivityApi apiService;
    public FirebaseAnalytics analytics;
    /**
     * Parsed in setupViews from the JSON stored under the "user" key. The analytics parameters
     * read its account, so it must be set before any coupon row is clicked.
     */
    public ReturnProfile profile;
    /**
     * Registered in setupViews, because androidx requires registration before the activity is
     * started. startQrScan launches it and relies on it being set.
     */
    public ActivityResultLauncher<Intent> scanLauncher;

    @Override
    public void initViews() {

        binding = ActivityCouponsBagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBottom(binding.getRoot());
        apiService = ServiceProvider.ACTIVITY_SERVER.create(ActivityApi.class);

        analytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public void setupViews() {
        setToolbarTitle(getString(R.string.coupons));
        Gson gson = new Gson();
        profile = gson.fromJson(SharedPrefs.getString(context, "user"), ReturnProfile.class);

        TabLayout couponsTabLayout = binding.couponsTabLayout;
        // The order in which tabs are added fixes the positions the switch below relies on.
        // Position 0 is the claim list, and positions 1 to 4 map to the statuses UNUSED, USED,
        // FREEZE and EXPIRED, so the history tab shows EXPIRED coupons.
        couponsTabLayout.addTab(couponsTabLayout.newTab().setText(getString(R.string.get)));
        couponsTabLayout.addTab(couponsTabLayout.newTab().setText(getString(R.string.unused)));
        couponsTabLayout.addTab(couponsTabLayout.newTab().setText(getString(R.string.used)));
        couponsTabLayout.addTab(couponsTabLayout.newTab().setText(getString(R.string.freeze)));
        couponsTabLayout.addTab(couponsTabLayout.newTab().setText(getString(R.string.history)));

        binding.couponRc.setLayoutManager(new LinearLayoutManager(context));

        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab loads nothing here, and loadData supplies that first load instead.
        couponsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The code entry area is hidden first and shown again only in case 0, so it is
                // visible only while the claim list is selected.
                binding.editLayout.setVisibility(View.GONE);
                switch (tab.getPosition()) {
                    case 0:
                        loadCoupons();
                        binding.editLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        loadCouponsByStatus("UNUSED");
                        break;
                    case 2:
                        loadCouponsByStatus("USED");
                        break;
                    case 3:
                        loadCouponsByStatus("FREEZE");
                        break;
                    case 4:
                        loadCouponsByStatus("EXPIRED");
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onQrResult);
        binding.fragQueryScan.setOnClickListener(this::onScanClick);
        binding.fragQueryBtn.setOnClickListener(this::onCouponCodeSubmit);
        binding.detailClose.setOnClickListener(this::hideCouponDetail);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        // requestCameraPermission showed the tip while asking, so it is hidden whatever the
        // answer.
        binding.permissionTip.getRoot().setVisibility(View.GONE);
        // Only requestCameraPermission uses this request code, so the scanner opens only after
        // that request is granted.
        if (requestCode == 0x3E9) {
            startQrScan();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        binding.permissionTip.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // The first tab is selected by default, so the first load fills the claim list.
        loadCoupons();
    }

    /**
     * Fetches the coupons for "E_SIM_APP" that can be claimed and replaces the list adapter. Each
     * row's claim action logs an analytics event with the coupon id, coupon name and account, and
     * then calls receiveCoupon, which reloads this list on success.
     */
    public final void loadCoupons() {
        showLoading();
        appState.getAvailableCoupons("E_SIM_APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Coupon>>() {

                    @Override
                    public void onNext(@NonNull List<Coupon> bankCards) {
                        DebugLog.logError(bankCards.toString());
                        CouponAdapter adapter = new CouponAdapter(context, bankCards, (coupon) -> {
                            Bundle params = new Bundle();
                            params.putString("优惠券ID", coupon.getId());
                            params.putString("优惠券名字", coupon.getI18nName());
                            params.putString("用户账号", profile.getAccount());
                            analytics.logEvent("券包领取优惠券", params);
                            receiveCoupon(coupon.getId());
                        });
                        binding.couponRc.setAdapter(adapter);
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the adapter is cleared so that the list does not keep showing
                        // rows from the previously selected tab.
                        binding.couponRc.setAdapter(null);
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });

    }

    /**
     * Fetches every coupon the user holds and keeps only those whose status equals the one given.
     * Clicking a row logs an analytics event and then either asks for confirmation or opens the
     * coupon's topic.
     */
    public final void loadCouponsByStatus(String status) {
        showLoading();
        appState.getUserCoupons("E_SIM_APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<CouponModel>>() {

                    @Override
                    public void onNext(@NonNull List<CouponModel> bankCards) {
                        hideLoading();

                        // For example, coupons with statuses UNUSED, USED and UNUSED give a list
                        // of two when status is "UNUSED". Objects.equals lets a coupon with a null
                        // status drop out without throwing.
                        List<CouponModel> models = bankCards.stream().filter(couponModel -> Objects.equals(couponModel.getStatus(), status)).collect(Collectors.toList());
                        CouponModelAdapter adapter = new CouponModelAdapter(context, models, new CouponModelAdapter.OnCouponClickListener() {
                            @Override
                            public void onCouponClick(CouponModel couponModel) {
                                DebugLog.logError(couponModel.toString());
                                Bundle params = new Bundle();
                                params.putString("优惠券ID", couponModel.getId());
                                params.putString("优惠券名字", couponModel.getI18nName());
                                params.putString("用户账号", profile.getAccount());
                                analytics.logEvent("券包使用优惠券", params);
                                couponModel.getTopicId();
                                // A topic id of 0 leads to the confirmation dialog. Confirming
                                // returns result code 0x3EA to the caller and closes this screen.
                                // Any other id opens that topic's plan.
                                if (couponModel.getTopicId() == 0) {
                                    DialogHelper.showDialog(context, getString(R.string.coupon_all_tips), getString(R.string.cancel), getString(R.string.use_now), new DialogHelper.OnDialogClickListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            CouponsBagActivity.this.setResult(0x3EA);
                                            CouponsBagActivity.this.finish();
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {

                                        }
                                    });
                                } else {
                                    openPlanDiy(couponModel.getTopicId());
                                }
                            }
                        });
                        binding.couponRc.setAdapter(adapter);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        binding.couponRc.setAdapter(null);
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });

    }

    /**
     * Loads the topic for the given id and starts PlanDIYActivity with it as the "bean" extra,
     * with "check" and "jump" both set to true. A failure shows the error message and the user
     * stays on this screen.
     */
    private void openPlanDiy(long id) {
        showLoading();
        appState.getTopicI18n(id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .safeSubscribe(new BlockingBaseObserver<Bean>() {
                    @Override
                    public void onNext(@NonNull Bean bean) {
                        hideLoading();
                        Intent intent = new Intent(context, PlanDIYActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("check", true);
                        intent.putExtra("jump", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * Reached only while the camera permission is held, either directly from
     * requestCameraPermission or from onPermissionsGranted.
     */
    private void startQrScan() {
        Intent intent = new Intent(context, QRScanActivity.class);
        scanLauncher.launch(intent);
    }

    private void onQrResult(ActivityResult result) {
        // Only result code 100 counts as a scan, and any other result is ignored. The parsed text
        // fills the code field and is looked up at once, as if the user had submitted it by hand.
        if (result.getResultCode() == 100) {
            binding.fragEditCoupon.setText(CameraScan.parseScanResult(result.getData()));
            lookupCoupon(CameraScan.parseScanResult(result.getData()));
        }
    }

    private void onScanClick(View view) {
        requestCameraPermission();
    }

    /**
     * If the permission is already held, the scanner opens at once. Otherwise a tip about camera
     * use is shown while EasyPermissions asks, and the answer comes back with request code 0x3E9
     * to onPermissionsGranted or onPermissionsDenied.
     */
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(context, perms)) {
            startQrScan();
        } else {
            binding.permissionTip.tvName.setText(getString(R.string.camera_permission_name));
            binding.permissionTip.tvTips.setText(getString(R.string.scanner_permission_tips));
            binding.permissionTip.getRoot().setVisibility(View.VISIBLE);
            EasyPermissions.requestPermissions(this, getString(R.string.scanner_permission_tips), 0x3E9, perms);
        }
    }

    private void onCouponCodeSubmit(View view) {
        String code = binding.fragEditCoupon.getText().toString();
        // A blank code is rejected before any network call is made.
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_edit_tips));
            return;
        }
        lookupCoupon(code);
    }

    /**
     * Looks up the coupons that match a code and shows only the first match in the detail panel,
     * passing the code along for redemption. An empty result shows a not-found message and leaves
     * the panel unchanged.
     */
    public final void lookupCoupon(String code) {
        showLoading();
        appState.findCouponsByCdkey(code, "E_SIM_APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Coupon>>() {
                    @Override
                    public void onNext(@NonNull List<Coupon> coupons) {
                        if (coupons.isEmpty()) {
                            showToast(getString(R.string.coupons_not_found));
                            hideLoading();
                        } else {
                            Coupon coupon = coupons.get(0);
                            showCouponDetail(coupon, code);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * The claim button's listener is replaced on each call, so it always redeems the coupon and
     * code shown most recently.
     */
    public final void showCouponDetail(Coupon coupon, String code) {
        binding.couponsName.setText(coupon.getI18nName());
        binding.discountTv.setText(coupon.getI18nRemark());
        binding.couponEndTime.setText(getString(R.string.end_date) + ":" + coupon.getUseEndedAt());
        binding.couponGetTv.setOnClickListener(v -> onUseCouponClick(coupon, code, v));

        binding.couponDetailLayout.setVisibility(View.VISIBLE);
    }

    private void hideCouponDetail(View view) {
        binding.couponDetailLayout.setVisibility(View.GONE);
    }

    public final void onUseCouponClick(Coupon coupon, String code, View view) {
        redeemCoupon(coupon.getId(), code);
    }

    /**
     * Redeems a coupon together with the code that found it. On success the detail panel closes
     * and tab 1 is selected; selecting it from another tab runs onTabSelected, which loads the
     * UNUSED coupons.
     */
    public final void redeemCoupon(String couponId, String code) {

        showLoading();
        appState.receiveCouponByKey(couponId, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> jsonObject) {
                        showToast(getString(R.string.receive_coupon_success));
                        binding.couponsTabLayout.selectTab(binding.couponsTabLayout.getTabAt(1));
                        binding.couponDetailLayout.setVisibility(View.GONE);
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * Claims a coupon from the tab 0 list. onNext does not call hideLoading, because loadCoupons
     * shows the indicator again and hides it when the refreshed list arrives or fails.
     */
    public final void receiveCoupon(String couponId) {
        showLoading();
        appState.receiveCoupon(couponId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> jsonObject) {
                        showToast(getString(R.string.receive_coupon_success));
                        loadCoupons();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
