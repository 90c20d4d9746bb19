/*
 * Lets the user type a new password twice and submits its MD5 hash to reset the password, using
 * the account and verification code passed in through the launching intent. initViews reads the
 * intent extras, wires the two click listeners, and attaches text watchers to both password
 * fields. The watchers recompute passwordsMatch and the submit button's selected state after every
 * edit. onSubmitClick runs submitNewPassword only while passwordsMatch is true; the reset request
 * runs off the main thread, and its result is handled back on the main thread.
 */
package net.obmelin.view.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.obmelin.R;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityChangePasswordBinding;
import unnamed.ApiResponse;
import unnamed.Md5Utils;

public class ChangePasswordActivity extends BaseActivity {
    public ActivityChangePasswordBinding binding;

    /**
     * Set from the "isEmail" extra in initViews; it decides whether the account sent is the email
     * or the area code plus phone.
     */
    public boolean isEmail = false;
    public String email;
    public String areaCode;
    public String phone;
    public String code;
    /**
     * Starts false, so the field begins hidden; only passwordInput is toggled, confirmInput keeps
     * its own input type.
     */
    public boolean passwordVisible;

    /**
     * Recomputed by both text watchers after any edit and checked by onSubmitClick before anything
     * is sent.
     */
    public boolean passwordsMatch = false;

    private void onTogglePasswordClick(View v) {
        if (passwordVisible) {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.togglePasswordButton.setImageResource(R.mipmap.register_password_ico_eye_off);
        } else {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.togglePasswordButton.setImageResource(R.mipmap.register_password_ico_eye_on);
        }
        // Flipped after the branch, so the branch acts on the state from before this click: hidden
        // switches to visible and back.
        passwordVisible = !passwordVisible;
        EditText editText = binding.passwordInput;
        Editable etable = editText.getText();
        // Puts the cursor at the end of the password field's text.
        Selection.setSelection(etable, etable.length());
    }

    private void onSubmitClick(View v) {
        // A mismatch returns silently, with no message; the button's selected state is the only
        // cue.
        if (!passwordsMatch) {
            return;
        }
        submitNewPassword();
    }

    public final void submitNewPassword() {
        showLoading();
        // confirmInput is read here because submission only happens while it equals passwordInput.
        String password = binding.confirmInput.getText().toString();
        Map<String, String> params = new HashMap<>();
        // For phone accounts the two parts are joined with nothing between them, e.g. area code
        // "44" and phone "7000" give "447000".
        params.put("account", isEmail ? email : areaCode + phone);
        // Only the hash of the password goes into the request, never the typed text.
        params.put("password", Md5Utils.md5(password));
        params.put("code", code);
        // subscribeOn moves the network call to a new thread; observeOn brings callbacks back to
        // the main thread so they can touch views and finish the activity.
        appState.resetPassword(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        showToast(getResources().getString(R.string.up_success));
                        hideLoading();
                        // Closing on success returns the user to whatever screen lies beneath this
                        // one.
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the screen stays open with the entered passwords intact so
                        // the user can retry.
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    @Override
    public void inflateBinding() {
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {

        Intent intent = getIntent();
        // These extra names match the ones ForgetPasswordActivity.onNextClick puts, which sends
        // all of them whichever tab is active; only the set that isEmail selects is read.
        isEmail = intent.getBooleanExtra("isEmail", false);
        if (isEmail)
            email = intent.getStringExtra("email");
        else {
            areaCode = intent.getStringExtra("area_code");
            phone = intent.getStringExtra("phone");
        }
        code = intent.getStringExtra("code");

        binding.submitButton.setText(getResources().getString(R.string.submit));

        binding.togglePasswordButton.setOnClickListener(this::onTogglePasswordClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        // The same comparison runs in both watchers because either field may be edited last;
        // typing "abc" in both sets a match, then changing the first field to "abcd" clears it
        // through the other watcher.
        binding.confirmInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.passwordInput.getText().toString().equals(binding.confirmInput.getText().toString())) {
                    binding.submitButton.setSelected(true);
                    passwordsMatch = true;
                } else {
                    binding.submitButton.setSelected(false);
                    passwordsMatch = false;
                }
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.passwordInput.getText().toString().equals(binding.confirmInput.getText().toString())) {
                    binding.submitButton.setSelected(true);
                    passwordsMatch = true;
                } else {
                    binding.submitButton.setSelected(false);
                    passwordsMatch = false;
                }
            }
        });
    }
}
