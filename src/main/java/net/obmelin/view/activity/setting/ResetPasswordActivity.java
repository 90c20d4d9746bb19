/*
 * Changes the account password. The user types the old password, a new one and a confirmation, and
 * submit sends the old and new values hashed by Md5Utils.md5. A text watcher on the confirmation
 * field keeps passwordsMatch up to date, and the submit handler checks that flag along with a
 * fresh comparison of the two fields. Each of the three fields has its own visibility flag and eye
 * icon, toggled separately. On success the screen closes; on failure it shows the error and stays
 * open.
 */
package net.obmelin.view.activity.setting;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.obmelin.R;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityResetPasswordBinding;
import unnamed.Md5Utils;
import unnamed.ApiResponse;

public class ResetPasswordActivity extends BaseActivity {

    public ActivityResetPasswordBinding binding;
    /**
     * Recomputed only when the confirmation text changes, so it can be out of date after the
     * new-password field is edited.
     */
    public boolean passwordsMatch = false;
    /**
     * Each visibility flag starts false and is flipped by its own eye icon; the three flags never
     * affect one another.
     */
    public boolean oldPasswordVisible = false;
    public boolean newPasswordVisible = false;
    public boolean confirmPasswordVisible = false;

    @Override
    public void initBinding() {
        binding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.reset_password));

        binding.ivOldPasswordEye.setOnClickListener(this::onToggleOldPasswordVisibility);
        binding.ivNewPasswordEye.setOnClickListener(this::onToggleNewPasswordVisibility);
        binding.ivConfirmPasswordEye.setOnClickListener(this::onToggleConfirmPasswordVisibility);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);

        binding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPassword = binding.etNewPassword.getText().toString();
                // Example: new password "abc" and confirmation "abc" set the flag to true. If the
                // new password is then changed to "abcd", the flag stays true because this watcher
                // does not run, which is why the submit handler compares the fields again.
                passwordsMatch = s.toString().equals(newPassword);
            }
        });
    }

    // A set flag masks the field and shows the "eye off" icon
    private void onToggleOldPasswordVisibility(View view) {
        oldPasswordVisible = !oldPasswordVisible;
        if (oldPasswordVisible) {
            // setInputType replaces the whole input type, so the text class has to be combined
            // with the variation each time.
            binding.etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivOldPasswordEye.setImageResource(R.mipmap.register_password_ico_eye_off);
        } else {
            binding.etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivOldPasswordEye.setImageResource(R.mipmap.register_password_ico_eye_on);
        }
    }

    private void onToggleNewPasswordVisibility(View view) {
        newPasswordVisible = !newPasswordVisible;
        if (newPasswordVisible) {
            // Same flip as the old-password toggle, applied to the new-password field.
            binding.etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivNewPasswordEye.setImageResource(R.mipmap.register_password_ico_eye_off);
        } else {
            binding.etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivNewPasswordEye.setImageResource(R.mipmap.register_password_ico_eye_on);
        }
    }

    private void onToggleConfirmPasswordVisibility(View view) {
        confirmPasswordVisible = !confirmPasswordVisible;
        if (confirmPasswordVisible) {
            // Same flip again, for the confirmation field and its own icon.
            binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivConfirmPasswordEye.setImageResource(R.mipmap.register_password_ico_eye_off);
        } else {
            binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivConfirmPasswordEye.setImageResource(R.mipmap.register_password_ico_eye_on);
        }
    }

    /**
     * The match flag and a fresh comparison of both fields gate the request; empty fields are not checked here.
     */
    private void onSubmitClick(View view) {
        // Both checks must hold. In the watcher example above, the flag is true but the fresh
        // comparison of "abc" with "abcd" fails, so the user is asked to enter the new password
        // again.
        if (passwordsMatch && binding.etConfirmPassword.getText().toString().equals(binding.etNewPassword.getText().toString())) {
            String oldPassword = binding.etOldPassword.getText().toString();
            String newPassword = binding.etNewPassword.getText().toString();
            resetPassword(oldPassword, newPassword);
        } else {
            showToast(getResources().getString(R.string.enter_your_new_pwd_again));
        }
    }

    public final void resetPassword(String oldPassword, String newPassword) {
        showLoading();

        Map<String, String> body = new HashMap<>();
        // The request map holds only the hashed values of both passwords, under the keys oldPwd
        // and newPwd.
        body.put("oldPwd", Md5Utils.md5(oldPassword));
        body.put("newPwd", Md5Utils.md5(newPassword));

        appState.changePassword(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        showToast(getString(R.string.success));
                        hideLoading();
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
