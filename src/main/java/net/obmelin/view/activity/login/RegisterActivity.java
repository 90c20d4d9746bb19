/*
 * Drives the first registration step: the user picks phone or email, gets a verification code,
 * agrees to the policy and moves on to set a password. Sending a code is a chain of steps. The
 * send button fetches a jigsaw captcha, and the value solved in CaptchaDialog triggers the
 * send-code request. Only that request's success starts a 60-second countdown, which blocks
 * further sends through canSendCode. The isEmailMode and agreed flags, set by the tab and checkbox
 * listeners, decide which account is used and whether registering may go ahead. The country code
 * comes back from PickActivity through onActivityResult.
 */
package net.obmelin.view.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.obmelin.R;
import net.obmelin.model.CaptchaImg;
import net.obmelin.view.activity.PolicyActivity;
import net.obmelin.view.base.BaseActivity;
import net.obmelin.view.countrypicker.PickActivity;

import unnamed.ActivityRegisterBinding;
import unnamed.ApiResponse;
import unnamed.CaptchaDialog;
import unnamed.Country;
import unnamed.DateTimeUtils;
import unnamed.DebugLog;
import unnamed.DialogHelper;
import unnamed.StringUtils;
import androidx.annotation.Nullable;

public class RegisterActivity extends BaseActivity {

    public ActivityRegisterBinding binding;
    /**
     * Mirrors the agreement checkbox; only its listener writes it, so checking the box from code
     * also updates it.
     */
    public boolean agreed = false;
    /**
     * Cleared on each countdown tick and set again when the countdown finishes; the send button
     * ignores taps while it is false.
     */
    public boolean canSendCode = true;
    /**
     * Chooses between the email account and the area code plus phone account, both for sending the
     * code and for the extras passed on.
     */
    public boolean isEmailMode = false;
    /**
     * Answer from the captcha dialog, stored before postRegisterCode reads it and sent as its
     * decimal text, so 12 becomes "12.0".
     */
    public double captcha = 0.0;
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        // The user agreement link is made visible only for Chinese; otherwise it keeps its layout
        // visibility.
        if (isChineseLanguage()) {
            binding.userAgreementText.setVisibility(View.VISIBLE);
        }

        binding.agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreed = isChecked;
        });

        binding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.phone_tab) {
                isEmailMode = false;
                binding.phoneLayout.setVisibility(View.VISIBLE);
                binding.emailLayout.setVisibility(View.GONE);
                binding.loginBackground.setBackgroundResource(R.mipmap.phone_login_bg);
            } else {
                isEmailMode = true;
                binding.phoneLayout.setVisibility(View.GONE);
                binding.emailLayout.setVisibility(View.VISIBLE);
                binding.loginBackground.setBackgroundResource(R.mipmap.email_login_bg);
            }
        });

        binding.privacyPolicyText.setOnClickListener(v -> {
            Intent intent = new Intent(context, PolicyActivity.class);
            intent.putExtra("type", "PRIVACY_POLICY");
            startActivity(intent);
        });

        binding.userAgreementText.setOnClickListener(v -> {
            Intent intent = new Intent(context, PolicyActivity.class);
            intent.putExtra("type", "USER_AGREEMENT");
            startActivity(intent);
        });

        binding.sendCodeButton.setOnClickListener(v -> {
            if (canSendCode) {
                requestCaptcha();
            }
        });
        // The picked country returns through onActivityResult, which rewrites this text.
        binding.countryCodeText.setOnClickListener(v -> PickActivity.startFromActivity(RegisterActivity.this, !isChineseLanguage(), true));

        binding.registerButton.setOnClickListener(v -> {
            if (agreed) {
                goToSetPassword();
            } else {
                // Accepting the dialog checks the box, which sets agreed through the checkbox
                // listener; the user then taps register again to continue.
                DialogHelper.showConfirmDialog(context, getString(R.string.dialog_privacy_tips), dialog -> onPrivacyAgreed(dialog));
            }
        });
    }

    public final void onPrivacyAgreed(Dialog dialog) {
        dialog.dismiss();
        binding.agreeCheckBox.setChecked(true);
    }

    public final void goToSetPassword() {
        String phone = binding.phoneInput.getText().toString();
        String email = binding.emailInput.getText().toString();
        // Strips the plus sign so the extra holds digits only, for example "+44" becomes "44".
        String areaCode = binding.countryCodeText.getText().toString().replace("+", "");
        String code = binding.codeInput.getText().toString();

        // Only the code is checked here; an empty phone or email is still passed on.
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_edit_tips));
            return;
        }

        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("isEmail", isEmailMode);
        // The extras depend on the mode: email alone, or area code and phone kept separate for
        // SetPasswordActivity to join.
        if (isEmailMode) {
            intent.putExtra("email", email);
        } else {
            intent.putExtra("area_code", areaCode);
            intent.putExtra("phone", phone);
        }
        intent.putExtra("code", code);
        startActivity(intent);
    }

    // 发送验证码 60s
    private void startCountdown() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                canSendCode = false;
                // Shows the remaining time as whole seconds, rounded down from the milliseconds
                // left.
                binding.sendCodeButton.setText(DateTimeUtils.formatSeconds((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                canSendCode = true;
                binding.sendCodeButton.setText(getResources().getString(R.string.send_code));
            }
        }.start();
    }

    private void requestCaptcha() {
        showLoading();
        appState.getJigsawCaptcha()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<CaptchaImg>() {
                    @Override
                    public void onNext(@NonNull CaptchaImg captchaImg) {
                        // The callback runs once the puzzle is solved, and the account is read at
                        // that moment, so edits made while the dialog was open are included.
                        new CaptchaDialog(context, captchaImg, value -> {
                            captcha = value;
                            String account;
                            if (isEmailMode) {
                                account = binding.emailInput.getText().toString();
                            } else {
                                // Phone accounts join the digits of the area code and the number,
                                // so "+1" and "5550100" give "15550100".
                                account = binding.countryCodeText.getText().toString().replace("+", "") + binding.phoneInput.getText().toString();
                            }
                            // The captcha key ties the solved value to the puzzle that was
                            // fetched.
                            postRegisterCode(captchaImg.getKey(), account);
                        }).show(Gravity.CENTER, 0, 0);
                        // Loading is hidden once the dialog is up; the send request shows it
                        // again.
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    private void postRegisterCode(String captchaKey, String account) {
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("account", account);
        param.put("captcha", String.valueOf(captcha));
        param.put("captchaKey", captchaKey);
        param.put("type", "REGISTER");
        String sceneType = isEmailMode ? "email" : "phone";
        appState.sendCaptcha(sceneType, param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        // The countdown starts only after the request succeeds, so a failed send
                        // leaves the button usable.
                        startCountdown();
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would write to the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful pick that carries a country extra; a cancelled pick keeps the
        // current code.
        if ((resultCode == RESULT_OK) && (data != null && data.getStringExtra("country") != null)) {
            String value = data.getStringExtra("country");
            // The extra holds the Country as JSON; its code is shown with a plus sign, such as
            // "+86".
            Country country = new Gson().fromJson(value, Country.class);
            binding.countryCodeText.setText(StringUtils.format("+{}", country.code));
        }
    }
}
