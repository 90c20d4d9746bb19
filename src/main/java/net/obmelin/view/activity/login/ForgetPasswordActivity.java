/*
 * Runs the first step of password recovery: choosing a phone or email account, getting a
 * verification code, and passing the account and code to ChangePasswordActivity. A tap on send
 * calls onSendCodeClick, which calls requestCaptcha; that fetches a jigsaw captcha and shows it in
 * a CaptchaDialog. Solving the captcha stores its value and calls sendVerificationCode with the
 * captcha key and the account. A successful send starts a 60-second countdown that blocks further
 * sends through canSendCode. The country picker's result comes back through onActivityResult and
 * replaces the country code text, and onDestroy cancels any running countdown.
 */
package net.obmelin.view.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.obmelin.R;
import net.obmelin.model.CaptchaImg;
import net.obmelin.view.base.BaseActivity;
import net.obmelin.view.countrypicker.PickActivity;

import unnamed.ActivityForgetPasswordBinding;
import unnamed.ApiResponse;
import unnamed.CaptchaDialog;
import unnamed.Country;
import unnamed.DateTimeUtils;
import androidx.annotation.Nullable;
import unnamed.StringUtils;

public class ForgetPasswordActivity extends BaseActivity {
    public ActivityForgetPasswordBinding binding;

    /**
     * Cleared on every countdown tick and set again in onFinish; onSendCodeClick ignores taps
     * while it is false.
     */
    public boolean canSendCode = true;

    /**
     * Set by onTabChanged; while false the phone fields are used to build the account.
     */
    public boolean isEmail = false;

    /**
     * Holds the value from the last solved captcha; it is sent as String.valueOf(double), so a
     * value of 123 goes out as "123.0".
     */
    public double captcha = 0;

    /**
     * Kept so onDestroy can cancel it; otherwise ticks could keep updating the button after the
     * activity is gone.
     */
    private CountDownTimer countdownTimer;

    @Override
    public void inflateBinding() {
        binding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void startCountdown() {
        // 60000 ms total with a 1000 ms interval; a tick at 45000 ms remaining passes 45 to
        // formatSeconds.
        countdownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                canSendCode = false;
                binding.sendCodeButton.setText(DateTimeUtils.formatSeconds((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                canSendCode = true;
                binding.sendCodeButton.setText(getResources().getString(R.string.send_code));
            }
        }.start();
    }

    /**
     * The account type picks the endpoint ("email" or "phone"), and "FORGET" marks the code as one
     * for password recovery.
     */
    public final void sendVerificationCode(String captchaKey, String account) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("captcha", String.valueOf(captcha));
        params.put("captchaKey", captchaKey);
        params.put("type", "FORGET");
        appState.sendCaptcha(isEmail ? "email" : "phone", params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        // The countdown starts only after a successful send, so a failed send can
                        // be retried at once.
                        startCountdown();
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    public final void requestCaptcha() {
        showLoading();
        appState.getJigsawCaptcha()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<CaptchaImg>() {
                    @Override
                    public void onNext(@NonNull CaptchaImg captchaImg) {
                        // once the captcha is solved, request the verification code
                        CaptchaDialog dialog = new CaptchaDialog(context, captchaImg, value -> {
                            captcha = value;
                            // The "+" is removed from the country code before the phone number is
                            // appended, e.g. "+44" and "7000" give "447000".
                            String account = isEmail ? binding.emailInput.getText().toString() : binding.countryCodeView.getText().toString().replace("+", "") + binding.phoneInput.getText().toString();
                            sendVerificationCode(captchaImg.getKey(), account);
                        });
                        dialog.show(Gravity.CENTER, 0, 0);
                        // Loading is hidden once the dialog is up; the dialog's callback then
                        // starts the next request, which shows loading again.
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    private void onSendCodeClick(View v) {
        if (!canSendCode) {
            return;
        }
        requestCaptcha();
    }

    private void onCountryPickClick(View v) {
        PickActivity.startFromActivity(this, !isChineseLanguage(), true);
    }

    /**
     * Only visibility and background change; text typed into the hidden section is kept.
     */
    public final void onTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.phone_tab) {
            isEmail = false;
            binding.phoneSection.setVisibility(View.VISIBLE);
            binding.emailSection.setVisibility(View.GONE);
            binding.backgroundView.setBackgroundResource(R.mipmap.phone_login_bg);
        } else {
            isEmail = true;
            binding.phoneSection.setVisibility(View.GONE);
            binding.emailSection.setVisibility(View.VISIBLE);
            binding.backgroundView.setBackgroundResource(R.mipmap.email_login_bg);
        }
    }

    /**
     * Checks that the active tab's account field and the code field are not empty, showing the
     * same prompt for each; the code is not checked with the server here but forwarded.
     */
    private void onNextClick(View v) {

        if (isEmail) {
            if (binding.emailInput.getText().toString().isEmpty()) {
                showToast(getResources().getString(R.string.please_input));
                return;
            }
        } else {
            if (binding.phoneInput.getText().toString().isEmpty()) {
                showToast(getResources().getString(R.string.please_input));
                return;
            }
        }
        if (binding.captchaInput.getText().toString().isEmpty()) {
            showToast(getResources().getString(R.string.please_input));
            return;
        }

        String code = binding.captchaInput.getText().toString();

        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("isEmail", isEmail);
        // Every extra is put whichever tab is active; ChangePasswordActivity reads only the ones
        // its isEmail flag selects.
        intent.putExtra("area_code", binding.countryCodeView.getText().toString().replace("+", ""));
        intent.putExtra("phone", binding.phoneInput.getText().toString());
        intent.putExtra("code", code);
        intent.putExtra("email", binding.emailInput.getText().toString());

        startActivity(intent);
        // Finishing here means leaving the next screen does not return to this one.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result whose data carries a "country" extra, which is parsed from
        // JSON into a Country.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("country") != null) {
            Country country = new Gson().fromJson(data.getStringExtra("country"), Country.class);
            binding.countryCodeView.setText(StringUtils.format("+{}", country.code));
        }
    }

    @Override
    protected void onDestroy() {
        // The timer only exists after a successful send, hence the null check.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.pro_login));
        binding.tabGroup.setOnCheckedChangeListener(this::onTabChanged);

        binding.tabDivider.setVisibility(View.GONE);

        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);
        binding.countryCodeView.setOnClickListener(this::onCountryPickClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
    }
}
