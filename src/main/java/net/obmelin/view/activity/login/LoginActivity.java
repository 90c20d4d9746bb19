/*
 * Signs the user in with a phone number or email plus a password, and links to the policy pages,
 * password recovery, registration and the country picker. The tab listener keeps isEmailLogin in
 * step with the visible input section. The agreement checkbox listener is the only thing that sets
 * isAgreed, and onLoginButtonClick refuses to log in until it is true. When it is false, a
 * confirmation dialog offers to tick the box instead. loginWithPassword builds the account, hashes
 * the password and stores the push registration ID before requesting a session. On success it
 * marks the app logged in, posts LoginSuccessEvent and closes.
 */
package net.obmelin.view.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.view.activity.PolicyActivity;
import net.obmelin.view.base.BaseActivity;
import net.obmelin.view.countrypicker.PickActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;

import unnamed.ActivityLoginBinding;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.Country;
import unnamed.DebugLog;
import unnamed.DialogHelper;
import unnamed.StringUtils;
import unnamed.Md5Utils;

public class LoginActivity extends BaseActivity {
    public ActivityLoginBinding binding;

    /**
     * Starts false, so the password field begins hidden; onPasswordVisibilityClick flips it after
     * switching the input type.
     */
    public boolean passwordVisible = false;
    /**
     * Changed only through onAgreementChanged, the checkbox listener.
     */
    public boolean isAgreed = false;
    /**
     * Set by onLoginTabChanged; while false the phone fields form the account.
     */
    public boolean isEmailLogin = false;

    /**
     * Read only in initViews, where a non-null value fills the country code text; onActivityResult
     * writes the picked code straight to the view and leaves this field unchanged.
     */
    public Country selectedCountry = null;

    private void onCountryPickClick(View v) {
        PickActivity.startFromActivity(this, !isChineseLanguage(), true);
    }

    private void onPasswordVisibilityClick(View v) {
        if (passwordVisible) {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordToggleButton.setImageResource(R.mipmap.register_password_ico_eye_off);
        } else {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.passwordToggleButton.setImageResource(R.mipmap.register_password_ico_eye_on);
        }
        passwordVisible = !passwordVisible;
        Editable etable = binding.passwordInput.getText();
        // Resetting the input type can move the cursor, so it is put back at the end of the text.
        Selection.setSelection(etable, etable.length());
    }

    private void onPrivacyClick(View v) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("type", "PRIVACY_POLICY");
        startActivity(intent);
    }

    private void onAgreementClick(View v) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("type", "USER_AGREEMENT");
        startActivity(intent);
    }

    private void onForgetPasswordClick(View v) {
        startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    /**
     * Opens a session without reading any account fields; on success it posts LoginSuccessEvent
     * and closes, while errors are only logged, not shown to the user.
     */
    private void loginByToken() {
        showLoading();
        appState.createSession()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }
                });
    }


    public final void onAgreementChanged(CompoundButton button, boolean checked) {
        isAgreed = checked;
    }

    public final void onLoginTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.phone_tab) {
            isEmailLogin = false;
            binding.phoneSection.setVisibility(View.VISIBLE);
            binding.emailSection.setVisibility(View.GONE);
            binding.tabBackground.setBackgroundResource(R.mipmap.phone_login_bg);
        } else {
            isEmailLogin = true;
            binding.phoneSection.setVisibility(View.GONE);
            binding.emailSection.setVisibility(View.VISIBLE);
            binding.tabBackground.setBackgroundResource(R.mipmap.email_login_bg);
        }
    }

    public final void onRegisterClick(View v) {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * setChecked fires the checkbox listener, which sets isAgreed; the user still has to tap login
     * again to sign in.
     */
    public final void onPrivacyDialogConfirmed(Dialog dialog) {
        dialog.dismiss();
        binding.agreeCheckBox.setChecked(true);
    }

    public final void onLoginButtonClick(View v) {
        if (!isAgreed) {
            // show privacy policy agreement dialog
            DialogHelper.showConfirmDialog(context, getString(R.string.dialog_privacy_tips), this::onPrivacyDialogConfirmed);
            return;
        }
        loginWithPassword();
    }

    public final void loginWithPassword() {
        showLoading();
        // Phone accounts drop the "+" from the country code and append the number, e.g. "+44" and
        // "7000" give "447000".
        String account = isEmailLogin ? binding.emailInput.getText().toString() : binding.countryCodeView.getText().toString().replace("+", "") + binding.phoneInput.getText().toString();
        String password = binding.passwordInput.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", Md5Utils.md5(password));
        // The registration ID is stored in AppConfig only when non-null, so an earlier value stays
        // in place otherwise.
        if (JPushInterface.getRegistrationID(context) != null) {
            AppConfig.pushRegistrationId = JPushInterface.getRegistrationID(context);
        }
        appState.createAppSession(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        // The login state is set before the event is posted.
                        App.instance.setLoginState(true);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the screen stays open with the entered data so the user can
                        // retry.
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    @Override
    public void inflateBinding() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {
        if (selectedCountry != null) {
            binding.countryCodeView.setText(StringUtils.format("+{}", selectedCountry.code));
        }
        binding.agreeCheckBox.setOnCheckedChangeListener(this::onAgreementChanged);

        binding.loginTabGroup.setOnCheckedChangeListener(this::onLoginTabChanged);

        binding.countryCodeView.setOnClickListener(this::onCountryPickClick);
        binding.passwordToggleButton.setOnClickListener(this::onPasswordVisibilityClick);
        binding.privacyButton.setOnClickListener(this::onPrivacyClick);

        // The user agreement link is made visible only for the Chinese language; otherwise its
        // visibility is left as the layout sets it.
        if(isChineseLanguage()){
            binding.userAgreementView.setVisibility(View.VISIBLE);
        }

        // The click listener is attached whether or not the link is visible.
        binding.userAgreementView.setOnClickListener(this::onAgreementClick);

        binding.forgetPasswordButton.setOnClickListener(this::onForgetPasswordClick);
        binding.registerButton.setOnClickListener(this::onRegisterClick);
        binding.loginButton.setOnClickListener(this::onLoginButtonClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result whose data carries a "country" extra, parsed from JSON into a
        // Country whose code replaces the country code text.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("country") != null) {
            Country country = new Gson().fromJson(data.getStringExtra("country"), Country.class);
            binding.countryCodeView.setText(StringUtils.format("+{}", country.code));
        }
    }
}
