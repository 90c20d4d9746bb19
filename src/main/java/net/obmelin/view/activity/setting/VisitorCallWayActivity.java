/*
 * Collects a visitor's name, phone and email, sends them to the server and closes. When the screen
 * was opened with a "biz" extra, closing it by any route opens OrderActivity with the same value.
 * All three fields are required; the first empty one stops submission with a prompt for that
 * field.
 */
package net.obmelin.view.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import net.obmelin.R;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityVisitorCallWayBinding;
import unnamed.ParamMap;
import unnamed.ApiResponse;

public class VisitorCallWayActivity extends BaseActivity {

    /**
     * Read from the "biz" intent extra; when the extra is absent this stays null and closing the
     * screen opens nothing.
     */
    public String bizType;
    public ActivityVisitorCallWayBinding binding;

    @Override
    public void initData() {
        bizType = getIntent().getStringExtra("biz");
    }

    @Override
    public void initBinding() {
        binding = ActivityVisitorCallWayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.contact_information));
        binding.ivBack.setOnClickListener(this::onBackClick2);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick2(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        Map<String, String> body = collectFormFields();
        if (body == null) return;
        submitCallWay(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the screen closes, whether the user leaves via back or after a successful
        // submit, so OrderActivity follows either way; a destroy for recreation opens nothing.
        if (bizType != null && isFinishing()) {
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("biz", bizType);
            startActivity(intent);
        }
    }

    /**
     * Fields are checked in the order name, phone, email, and only the first empty one is
     * reported. A null return stops submission; otherwise the map holds the name, phone and email
     * values.
     */
    public final Map<String, String> collectFormFields() {
        String name = binding.etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.plz_your_name));
            return null;
        }

        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.plz_your_phone));
            return null;
        }

        String email = binding.etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.plz_your_email));
            return null;
        }

        return ParamMap.of("name", name, "phone", phone, "email", email);
    }

    public final void submitCallWay(Map<String, String> body) {
        showLoading();
        // The request runs on an IO thread and its callbacks return on the main thread. Placing
        // observeOn before subscribeOn does not change which thread the request starts on.
        appState.updatePersonInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the screen stays open with the typed values, so the user can
                        // submit again.
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
