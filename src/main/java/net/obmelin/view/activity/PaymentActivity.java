/*
 * Checkout screen for a plan passed in the launching intent. It shows the plan and its price,
 * loads the session profile, the payment methods and, for non-visitor accounts, the usable
 * coupons, then hands a pay request to the presenter. Network calls run on background schedulers
 * and report on the main thread, chaining loadProfile into loadPaymentMethods into loadCoupons
 * while one loading indicator stays up. Visitors can open an inline registration form; success
 * posts a login event that this screen receives itself to reload the profile. Pay outcomes arrive
 * as EventBus events that route to the order list or a visitor follow-up screen and close this
 * one.
 */
package net.obmelin.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.model.CouponModel;
import net.obmelin.model.PaymentMethods;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Plan;
import net.obmelin.model.PlanPayModel;
import net.obmelin.model.ReturnProfile;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.model.event.PayFailEvent;
import net.obmelin.model.presenter.PayPresenter;
import net.obmelin.view.activity.home.SelectCouponActivity;
import net.obmelin.view.activity.setting.OrderActivity;
import net.obmelin.view.activity.setting.VisitorCallWayActivity;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmailDialog;
import unnamed.ApiResponse;
import unnamed.PaymentMethodAdapter;
import unnamed.DialogHelper;
import unnamed.PriceFormatter;
import unnamed.DebugLog;
import unnamed.PaymentBinding;
import unnamed.PaySuccessEvent;
import unnamed.ParamMap;
import unnamed.StringUtils;
import unnamed.SharedPrefs;
import unnamed.Md5Utils;

public class PaymentActivity extends BaseActivity {

    public PaymentBinding binding;
    public FirebaseAnalytics analytics;
    public ReturnProfile profile;
    public Bean bean;
    public EmailDialog dialog;
    public PayPresenter payPresenter;
    /**
     * Registered in initView; both onCouponClick and CouponSelectListener launch through it, and
     * its results go to onCouponResult.
     */
    public ActivityResultLauncher<Intent> couponLauncher;
    public String name, phone, email, password;
    /**
     * discount comes from the intent and selects the discount price; agreed is true while the
     * visitor registration form is open and blocks paying; passwordVisible tracks the eye toggle.
     */
    public boolean discount = false, agreed = false, passwordVisible = false;
    /**
     * Full list from the server; the adapter first shows only its first three entries.
     */
    public List<PaymentMethods> paymentMethods;
    public PaymentMethodAdapter paymentMethodAdapter;
    /**
     * coupons is the server list passed to the coupon picker; selectedCoupons holds at most the
     * one coupon the picker returned, and an empty list means no coupon.
     */
    public List<CouponModel> coupons, selectedCoupons;
    public Plan plan;

    @Override
    public void initLayout() {
        binding = PaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
        // Cached profile JSON under the same key loadProfile writes, so a role is available even
        // if loadPaymentMethods returns before the session reload.
        String json = SharedPrefs.getString(context, "user");
        profile = new Gson().fromJson(json, ReturnProfile.class);
        payPresenter = new PayPresenter();
        // Bound here and unbound in onDestroy; the presenter also supplies the business order id
        // used after payment.
        payPresenter.bind(this);
        // Pairs with the unregister in onDestroy; the @Subscribe methods below only fire while
        // registered.
        EventBus.getDefault().register(this);
        initBottom(binding.getRoot());
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.payment));
        binding.identityTipTv.setText(getString(R.string.identity_tip));
        // The format fills each {} in order, so only the middle email-account string is colored
        // blue.
        binding.visitorText.setText(Html.fromHtml(StringUtils.format("{}<font color='#017DEF'>{}</font>{}", getString(R.string.your),
                getString(R.string.email_account), getString(R.string.visitor_register_tips))));
        // Must exist before any coupon result or pay click, since getPayAmount and onCouponResult
        // use it without a null check.
        selectedCoupons = new ArrayList<>();
        binding.paymentRecycler.setLayoutManager(new LinearLayoutManager(this));

        binding.visitorCheckRegisterLayout.setOnClickListener(this::toggleAgreement);
        binding.policyText.setOnClickListener(this::onPrivacyPolicyClick);
        // The agreement link is only shown for Chinese; its click listener is set regardless.
        if (isChineseLanguage()) binding.xieyiText.setVisibility(View.VISIBLE);
        binding.xieyiText.setOnClickListener(this::onUserAgreementClick);
        // realAmount shows the original price struck through whenever a discount or coupon
        // applies.
        binding.realAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.ivPassword.setOnClickListener(this::onTogglePasswordClick);
        binding.confirmBtn.setOnClickListener(this::onPayClick);
        binding.visitorRegisterBtn.setOnClickListener(this::onRegisterClick);
        binding.planCouponLayout.setOnClickListener(this::onCouponClick);
        // AndroidX requires launchers to be registered before the activity is started, so this
        // happens during setup rather than in the click handlers.
        couponLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCouponResult);
        analytics.logEvent("V6进入支付", new Bundle());
    }

    /**
     * Flips agreed and mirrors it in the checkbox row, the register button's enabled state and the
     * form's visibility.
     */
    private void toggleAgreement(View view) {
        agreed = !agreed;
        binding.visitorCheckRegisterLayout.setSelected(agreed);
        binding.registerSelect.setEnabled(agreed);

        if (agreed) {
            binding.visitorRegisterLayout.setVisibility(View.VISIBLE);
        } else {
            binding.visitorRegisterLayout.setVisibility(View.GONE);
        }
    }

    private void onPrivacyPolicyClick(View view) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("type", "PRIVACY_POLICY");
        startActivity(intent);
    }

    public final void onUserAgreementClick(View view) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("type", "USER_AGREEMENT");
        startActivity(intent);
    }

    public final void onTogglePasswordClick(View view) {
        // The current state decides the next one: visible switches back to masked with the
        // closed-eye icon, masked switches to plain text with the open eye.
        if (passwordVisible) {
            binding.visitorPwdEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivPassword.setImageResource(R.mipmap.register_password_ico_eye_off);
        } else {
            binding.visitorPwdEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivPassword.setImageResource(R.mipmap.register_password_ico_eye_on);
        }
        passwordVisible = !passwordVisible;
        // Changing the input type can move the cursor, so it is put back at the end of the
        // password.
        Editable editable = binding.visitorPwdEd.getText();
        Selection.setSelection(editable, editable.length());
    }

    public final void onPayClick(View view) {

        // Paying is refused while the registration form is open, so a visitor must finish
        // registering or close the form first.
        if (agreed) {
            showToast(getString(R.string.register_no_complete_tips));
            return;
        }
        // mchCode is whatever the last payment method selection wrote into the plan; amount
        // follows getPayAmount, so a selected coupon's price overrides both plan prices.
        PlanPayModel payModel = PlanPayModel
                .builder()
                .planId(plan.getPlanId())
                .mchCode(plan.getMchCode())
                .terminal(plan.getTerminal())
                .platform("APP")
                .product(plan.getProduct())
                .amount(getPayAmount())
                .coupons(selectedCoupons).build();
        payPresenter.pay(payModel);
    }

    public final void onRegisterClick(View view) {
        if (validateInput()) {
            register2();
        }
    }

    public final void onCouponClick(View view) {
        // Discounted plans ask for confirmation before opening the picker; CouponSelectListener
        // launches the same intent on confirm.
        if (discount) {
            DialogHelper.showConfirmDialog(context, getString(R.string.coupon_use_tips), new CouponSelectListener(this));
        } else {
            Intent intent = new Intent(context, SelectCouponActivity.class);
            intent.putExtra("coupons", (Serializable) coupons);
            couponLauncher.launch(intent);
        }
    }

    /**
     * Reads each field into the matching activity field in the order name, phone, email, email
     * format, password, and stops with a toast at the first failure; register2 relies on these
     * fields being set.
     */
    public final boolean validateInput() {
        name = binding.visitorNameEd.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.plz_your_name));
            return false;
        }
        phone = binding.visitorPhoneEd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.plz_your_phone));
            return false;
        }
        email = binding.visitorEmailEd.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.plz_your_email));
            return false;
        }
        if (!PermissionCode.validate(email)) {
            showToast(getString(R.string.plz_your_true_email));
            return false;
        }
        password = binding.visitorPwdEd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.plz_your_pwd));
            return false;
        }
        return true;
    }

    private void loadProfile() {
        showLoading();
        // Success does not hide the loading indicator itself; loadPaymentMethods, which it calls,
        // hides it later.
        appState.getSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ReturnProfile>() {
                    @Override
                    public void onNext(@NonNull ReturnProfile returnProfile) {
                        profile = returnProfile;
                        // Overwrites the cached profile that initLayout reads the next time the
                        // screen opens.
                        SharedPrefs.putString(context, "user", new Gson().toJson(profile));
                        // After a visitor registers, the form and its checkbox are removed and
                        // agreed is reset, which also unblocks paying.
                        if (agreed) {
                            agreed = false;
                            binding.visitorRegisterLayout.setVisibility(View.GONE);
                            binding.visitorCheckRegisterLayout.setVisibility(View.GONE);
                        }
                        loadPaymentMethods();
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        showToast(error.getMessage());
                        hideLoading();
                    }
                });
    }

    public final void loadPaymentMethods() {
        showLoading();
        // Runs from initData and again after each profile load, building a new adapter each time.
        appState.getPaymentMethods("ANDROID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(new BlockingBaseObserver<List<PaymentMethods>>() {
            @Override
            public void onNext(List<PaymentMethods> list) {
                // The field keeps the full list; the local list below shadows it, which is why the
                // clear callback refers to PaymentActivity.this.
                paymentMethods = list;
                // First three methods plus an empty entry that expands to the full list
                List<PaymentMethods> paymentMethods = new ArrayList<>(list.subList(0, Math.min(3, list.size())));
                // The empty entry lands at index min(3, size): with five methods it sits at 3,
                // with two at 2.
                paymentMethods.add(new PaymentMethods());
                paymentMethodAdapter = new PaymentMethodAdapter(context, paymentMethods, new PaymentMethodAdapter.OnPaymentSelectListener() {
                    @Override
                    public void onPaymentSelected(PaymentMethods paymentMethods) {
                        // The chosen method's merchant code is written into the plan so that
                        // onPayClick sends it.
                        plan.setMchCode(paymentMethods.getMchCode());
                        if (!binding.confirmBtn.isEnabled()) {
                            binding.confirmBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onPaymentCleared() {
                        // Removes the placeholder at the index computed the same way as when it
                        // was appended, then shows the full list.
                        paymentMethodAdapter.removeAt(Math.min(3, PaymentActivity.this.paymentMethods.size()));
                        paymentMethodAdapter.submitList(PaymentActivity.this.paymentMethods);
                    }
                });
                binding.paymentRecycler.setAdapter(paymentMethodAdapter);
                // Visitors get the registration checkbox and no coupon load; other roles go on to
                // loadCoupons, which hides the loading indicator.
                if (Objects.equals(profile.getRole(), "VISITOR")) {
                    binding.visitorCheckRegisterLayout.setVisibility(View.VISIBLE);
                    hideLoading();
                } else {
                    loadCoupons();
                }
            }

            @Override
            public void onError(Throwable error) {
                DebugLog.logError(error.getMessage());
                hideLoading();
            }
        });
    }

    public final void loadCoupons() {
        showLoading();
        // The plan type depends on the terminal: an empty or null terminal requests E_SIM_PLAN,
        // any other value DATA_PLAN.
        appState.validateCoupons(plan.getPlanId(), "E_SIM_APP", TextUtils.isEmpty(plan.getTerminal()) ? "E_SIM_PLAN" : "DATA_PLAN")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<CouponModel>>() {
                    @Override
                    public void onNext(@NonNull List<CouponModel> couponModels) {
                        DebugLog.logError("success " + couponModels.size());
                        // The coupon row is only shown when at least one coupon comes back.
                        if (couponModels.isEmpty()) {
                            binding.planCouponLayout.setVisibility(View.GONE);
                        } else {
                            binding.planCouponLayout.setVisibility(View.VISIBLE);
                        }
                        coupons = couponModels;
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        DebugLog.logError(error.getMessage());
                        hideLoading();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent loginSuccessEvent) {
        loadProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PayFailEvent event) {
        startActivity(new Intent(context, OrderActivity.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        // Recharge products always go to the order list; otherwise visitors go to
        // VisitorCallWayActivity with the business order id and others to the order list, and
        // every branch finishes this activity.
        if (plan.getProduct().equals("VOS_RECHARGE")) {
            startActivity(new Intent(context, OrderActivity.class));
            finish();
            return;
        }
        if (Objects.equals(profile.getRole(), "VISITOR")) {
            Intent intent = new Intent(context, VisitorCallWayActivity.class);
            intent.putExtra("biz", payPresenter.getBizOrderId());
            startActivity(intent);
        } else {
            startActivity(new Intent(context, OrderActivity.class));
        }
        finish();
    }

    public final void register2() {
        showLoading();
        Map<String, Object> params = ParamMap.of(
                "account", email,
                "password", Md5Utils.md5(password),
                "digest", "MD5",
                "deviceType", "ANDROID",
                "nickname", name,
                "phone", phone
        );
        appState.registerVisitor(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        // This activity receives its own event through refreshLogin; the loading
                        // indicator stays up for that reload to hide.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        showToast(getString(R.string.register_successfully));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops presenter callbacks and EventBus delivery to this destroyed instance.
        payPresenter.unBind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // plan is read without a null check and the rest of the screen depends on it; bean is
        // optional and only chooses the image.
        plan = (Plan) intent.getSerializableExtra("plan");
        bean = (Bean) intent.getSerializableExtra("bean");
        discount = intent.getBooleanExtra("discount", false);
        DebugLog.logError(discount + "");
        // For DATA products, CYC plans append the day count to the name and show a per-day size;
        // other types show the total size over N days. For example, a CYC plan with availDays 30
        // appends 30 and the days label.
        if (Objects.equals(plan.getProduct(), "DATA")) {
            binding.selectCountryName.setText(plan.getTopicName() + (Objects.equals(plan.getType(), "CYC")
                    ? StringUtils.format("{}{}", plan.getAvailDays(), getString(R.string.days)) : ""));
            binding.diyPlanAddressData.setText(Objects.equals(plan.getType(), "CYC") ? StringUtils.format("{}/{}", PriceFormatter.formatSize(
                            PriceFormatter.toDouble(plan.getAvailMb())), getString(R.string.day))
                    : PriceFormatter.formatSize(PriceFormatter.toDouble(plan.getAvailMb())) + StringUtils.format("/{}{}", plan.getAvailDays(),
                    getString(R.string.days)));
        } else {
            // Any product other than DATA is labelled as voice recharge.
            binding.selectCountryName.setText(getString(R.string.voice_recharge));
        }
        // With a discount, the sale price is shown struck through and the discount price is the
        // amount to pay.
        if (discount) {
            binding.realAmount.setVisibility(View.VISIBLE);
            binding.realAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(plan.getSalePrice())));
            binding.payAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(plan.getDiscountPrice())));
        } else {
            binding.payAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(plan.getSalePrice())));
        }
        if (bean != null) {
            // Uses the bean image and falls back to its flag when the image is null.
            com.bumptech.glide.Glide.with(this).load(bean.getImg() != null ? bean.getImg() : bean.getFlag()).into(binding.selectActivityImg);
        } else {
            binding.selectActivityImg.setImageResource(R.mipmap.ic_launcher_round);
        }
        // Both start network loads; loadProfile also calls loadPaymentMethods on success.
        loadProfile();
        loadPaymentMethods();
    }

    public final String getPayAmount() {
        // The order is coupon price, then discount price, then sale price; only the first selected
        // coupon counts, and onCouponResult keeps at most one.
        if (!selectedCoupons.isEmpty()) {
            return selectedCoupons.get(0).getPrice();
        }
        if (discount) {
            return plan.getDiscountPrice();
        }
        return plan.getSalePrice();
    }

    public final void onCouponResult(ActivityResult result) {
        int code = result.getResultCode();
        // Only result code 2222 is handled; any other code, such as the cancelled result from
        // backing out of the picker, leaves the current selection unchanged.
        if (code == 2222) {
            selectedCoupons.clear();
            Intent data = result.getData();
            // A null model means the picker returned with no coupon chosen.
            CouponModel couponModel = (CouponModel) data.getSerializableExtra("model");
            if (couponModel != null) {
                DebugLog.logError("couponModel");
                selectedCoupons.add(couponModel);
                // Marks only the coupon with the same id as selected, so the list passed to the
                // picker next time carries the choice.
                coupons = coupons.stream()
                        .map(model -> {
                            model.setSelect(Objects.equals(couponModel.getId(), model.getId()));
                            return model;
                        })
                        .collect(Collectors.toList());
                binding.planCouponTv.setText(couponModel.getI18nRemark());
                // The sale price is struck through and the coupon price is shown as the amount to
                // pay.
                binding.realAmount.setVisibility(View.VISIBLE);
                binding.realAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(plan.getSalePrice())));
                binding.payAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(couponModel.getPrice())));

            } else {
                DebugLog.logError("uncouponModel");
                coupons = coupons.stream()
                        .map(model -> {
                            model.setSelect(false);
                            return model;
                        })
                        .collect(Collectors.toList());
                binding.planCouponTv.setText(getString(R.string.no_use_coupon));
                // Without a coupon the display falls back to what initData showed: struck sale
                // price plus discount price when discounted, otherwise just the sale price.
                binding.realAmount.setVisibility(View.GONE);
                if (discount) {
                    binding.realAmount.setVisibility(View.VISIBLE);
                    binding.realAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(plan.getSalePrice())));
                    binding.payAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(plan.getDiscountPrice())));
                } else {
                    binding.payAmount.setText(StringUtils.format("${}", PriceFormatter.formatPrice(plan.getSalePrice())));
                }
            }
        }
    }

    public final void sendOrderEmail(String email) {
        showLoading();
        // The request pairs the profile account with the business order id held by the presenter.
        appState.sendEsimEmail(ParamMap.of("account", profile.getAccount(), "rechargeId", payPresenter.getBizOrderId(), "email", email)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> apiResponse) {
                        showToast(getString(R.string.sended));
                        hideLoading();
                        // On success the email dialog is closed and the screen moves to the order
                        // list.
                        dialog.dismiss();
                        startActivity(new Intent(context, OrderActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

}
