/*
 * Lets the signed-in user delete their account in two steps. First a jigsaw captcha gates sending
 * a verification code to the stored account; then the typed code and the account go to the delete
 * call. The send button leads to requestCaptcha, whose dialog callback stores the captcha value
 * and calls sendVerifyCode. A successful send starts a 60-second countdown that keeps the button
 * disabled. On start the deletion notice is fetched and shown as HTML, and a successful delete
 * ends in logout. Each network call runs on a new thread and reports back on the main thread.
 */
package net.obmelin.view.activity.setting;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.CaptchaImg;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.ResponseDiy;
import net.obmelin.model.ReturnProfile;
import net.obmelin.view.MainActivity;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityDeleteAccountBinding;
import unnamed.ApiResponse;
import unnamed.CaptchaDialog;
import unnamed.DateTimeUtils;
import unnamed.UserSession;
import unnamed.SharedPrefs;

public class DeleteAccountActivity extends BaseActivity {
    public ActivityDeleteAccountBinding binding;
    /**
     * Holds the value from the captcha dialog. sendVerifyCode reads this field rather than taking
     * it as an argument, so it must be set before that call, as the dialog callback does.
     */
    public double captcha = 0;
    /**
     * Kept so a new countdown can cancel the running one and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initLayout() {
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBottom(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.sendCodeButton.setOnClickListener(this::onCaptchaClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void requestCaptcha() {
        showLoading();

        appState.getJigsawCaptcha()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<CaptchaImg>() {
                    @Override
                    public void onNext(@NonNull CaptchaImg captchaImg) {
                        // The callback sets the captcha field before calling sendVerifyCode, which
                        // reads it. The account comes from the "user" JSON in shared preferences,
                        // parsed into ReturnProfile.
                        CaptchaDialog builder = new CaptchaDialog(DeleteAccountActivity.this.context, captchaImg, value -> {
                            captcha = value;
                            ReturnProfile profile = new Gson().fromJson(SharedPrefs.getString(context, "user"), ReturnProfile.class);
                            sendVerifyCode(captchaImg.getKey(), profile.getAccount());
                        });
                        builder.show(Gravity.CENTER, 0, 0);
                        // Loading is hidden once the dialog is shown, not when the user finishes
                        // the puzzle; the send step shows its own loading.
                        DeleteAccountActivity.this.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        DeleteAccountActivity.this.hideLoading();
                    }
                });
    }
    private void onCaptchaClick(View view) {
        requestCaptcha();
    }

    private void onConfirmClick(View view) {
        verifyDeleteCode();
    }

    private void sendVerifyCode(String key,String account) {
        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        // The captcha is a double, so String.valueOf gives a decimal form; for example 12 is sent
        // as "12.0".
        params.put("captcha", String.valueOf(captcha));
        params.put("captchaKey", key);
        params.put("type", "VERIFY");
        String type = account.contains("@") ? "email" : "phone";
        appState.sendCaptcha(type, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        // The countdown starts only when the server accepted the send; on error
                        // the button stays enabled, so the user can retry at once.
                        startCountdownTimer();

                        DeleteAccountActivity.this.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        DeleteAccountActivity.this.hideLoading();
                    }
                });
    }


    private void startCountdownTimer() {
        // Cancelling the previous timer keeps two timers from writing to the button at the same
        // time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.sendCodeButton.setEnabled(false);
        // Runs 60000 ms in 1000 ms ticks. onTick gets the remaining ms, so 42500 is shown as
        // formatSeconds(42).
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeButton.setText(DateTimeUtils.formatSeconds((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                binding.sendCodeButton.setText(getResources().getString(R.string.send_code));
                binding.sendCodeButton.setEnabled(true);
            }
        }.start();
    }

    public final void logout() {
        // Clears the in-memory user, the SIP account id and all shared preferences before the main
        // screen starts, so the new screen sees a logged-out state.
        UserSession.current = null;
        PermissionCode.SipAccountID = "";
        SharedPrefs.clear(this);
        App.instance.setLoginState(false);
        Intent intentMain = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and everything beneath it from the
        // back stack.
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentMain);
    }

    public final void verifyDeleteCode() {
        showLoading();

        // The account is read again from preferences. The code is sent exactly as typed, with no
        // length check, so an empty field is sent as "".
        ReturnProfile profile = new Gson().fromJson(SharedPrefs.getString(context, "user"), ReturnProfile.class);
        String code = binding.codeInput.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("account", profile.getAccount());

        appState.deleteAppUser(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        showToast(getString(R.string.success));
                        DeleteAccountActivity.this.hideLoading();
                        // logout runs only on success, after the toast and hideLoading; on error
                        // the user stays on this screen and can retry.
                        logout();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());

                        DeleteAccountActivity.this.hideLoading();
                    }
                });
    }

    public final void loadDeleteNotice() {
        showLoading();

        appState.getAnnouncement("USER_DEL_NOTICE")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ResponseDiy>(){

                    @Override
                    public void onNext(@NonNull ResponseDiy responseDiy) {
                        String s = responseDiy.getValue();
                        // The notice value is HTML and is rendered in legacy mode, so its markup
                        // shows as styled text.
                        binding.noticeText.setText(Html.fromHtml(s,Html.FROM_HTML_MODE_LEGACY));

                        DeleteAccountActivity.this.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DeleteAccountActivity.this.hideLoading();
                        showToast(e.getMessage());
                    }
                });

    }

    @Override
    public void initData() {
        loadDeleteNotice();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the binding after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
