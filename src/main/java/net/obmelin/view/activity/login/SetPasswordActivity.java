/*
 * Finishes registration by taking the account and verification code passed in by RegisterActivity,
 * having the user type the password twice, and creating the account. Two text watchers keep
 * passwordMatch and the button's selected state current. The button registers only when the
 * passwords match and are not empty. The request sends an MD5 hash of the password along with the
 * account, code, device type and an optional channel value. On success it logs an analytics event,
 * opens LoginActivity and closes itself, and the stored subscription is disposed in onDestroy.
 */
package net.obmelin.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.obmelin.R;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivitySetPasswordBinding;
import unnamed.ApiResponse;
import unnamed.Md5Utils;
import unnamed.MetaDataUtils;

public class SetPasswordActivity extends BaseActivity {

    public ActivitySetPasswordBinding binding;
    /**
     * Decides which extras were read: email, or area code and phone; the others stay null.
     */
    public boolean isEmail = false;
    public String email;
    public String areaCode;
    public String phone;
    public String code;
    public boolean passwordVisible;
    /**
     * Two empty fields count as matching, which is why the next button also checks for an empty
     * password.
     */
    public boolean passwordMatch = false;
    public FirebaseAnalytics analytics;
    /**
     * Captured on subscription so onDestroy can cancel a request still in flight.
     */
    private Disposable registerDisposable;

    @Override
    public void initView() {
        binding = ActivitySetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        isEmail = intent.getBooleanExtra("isEmail", false);
        if (isEmail) {
            email = intent.getStringExtra("email");
        } else {
            areaCode = intent.getStringExtra("area_code");
            phone = intent.getStringExtra("phone");
        }
        code = intent.getStringExtra("code");

        binding.nextButton.setText(getResources().getString(R.string.text_register));
        binding.togglePasswordButton.setOnClickListener(v -> {
            // Reads the state before the flip below, so a visible password gets hidden and a
            // hidden one shown; both fields always switch together.
            if (passwordVisible) {
                binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.togglePasswordButton.setImageResource(R.mipmap.register_password_ico_eye_off);
            } else {
                binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.togglePasswordButton.setImageResource(R.mipmap.register_password_ico_eye_on);
            }

            passwordVisible = !passwordVisible;
            Editable editable = binding.passwordInput.getText();
            // Puts the cursor at the end of the password field after the input type change; the
            // confirm field's cursor is left as it is.
            Selection.setSelection(editable, editable.length());
        });

        binding.nextButton.setOnClickListener(v -> {
            // Returns with no message when either check fails.
            if (!passwordMatch || binding.passwordInput.getText().toString().isEmpty()) {
                return;
            }
           register();
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers run the same comparison, so typing in either field rechecks the
                // pair.
                String password1 = binding.confirmPasswordInput.getText().toString();
                String password2 = binding.passwordInput.getText().toString();
                if (password1.equals(password2)) {
                    binding.nextButton.setSelected(true);
                    passwordMatch = true;
                } else {
                    binding.nextButton.setSelected(false);
                    passwordMatch = false;
                }
            }
        });

        binding.confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password1 = binding.confirmPasswordInput.getText().toString();
                String password2 = binding.passwordInput.getText().toString();
                if (password1.equals(password2)) {
                    binding.nextButton.setSelected(true);
                    passwordMatch = true;
                } else {
                    binding.nextButton.setSelected(false);
                    passwordMatch = false;
                }
            }
        });

    }
    private void register() {
        showLoading();

        Map<String, String> params = new HashMap<>();
        if (isEmail) {
            params.put("account", email);
        } else {
            // Joins area code and phone the same way RegisterActivity built the account for the
            // code request, for example "44" and "7700900" give "447700900".
            params.put("account", areaCode + phone);
        }
        params.put("code", code);
        // The channel value is added as promotion only when the metadata has one.
        if(MetaDataUtils.getMetaData(context,"channel")!=null)
        {
            params.put("promotion", MetaDataUtils.getMetaData(context,"channel"));
        }
        // Only the hash of the typed password is sent; the digest field names the hashing used.
        params.put("password", Md5Utils.md5(binding.passwordInput.getText().toString()));
        params.put("deviceType", "ANDROID");
        params.put("digest", "MD5");

        appState.createUser(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> registerDisposable = d)
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {

                        Bundle bundle = new Bundle();
                        // Records "email" for email signups and otherwise the area code, so phone
                        // signups are counted by area code.
                        bundle.putString("register_areacode", isEmail?"email": SetPasswordActivity.this.areaCode);
                        analytics.logEvent("注册区码",bundle);

                        hideLoading();
                        showToast(SetPasswordActivity.this.getResources().getString(R.string.register_successfully));
                        Intent intent = new Intent(context, LoginActivity.class);
                        // After the login screen is started, this form is finished so its entered
                        // passwords are not kept on the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the screen stays open with the fields intact, so the user can
                        // try again.
                        hideLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (registerDisposable != null) {
            registerDisposable.dispose();
        }
        super.onDestroy();
    }

}
