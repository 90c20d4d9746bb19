/*
 * Shows a policy text fetched from the server by the type string in the launching intent;
 * PaymentActivity opens it with PRIVACY_POLICY or USER_AGREEMENT. initData reads the type, starts
 * the load and sets the title, and the reply is rendered as HTML.
 */
package net.obmelin.view.activity;

import android.content.Intent;
import android.text.Html;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import net.obmelin.R;
import net.obmelin.model.ResponseDiy;
import net.obmelin.view.base.BaseActivity;

import unnamed.PolicyBinding;

public class PolicyActivity extends BaseActivity {

    public PolicyBinding binding;

    @Override
    public void initLayout() {
        binding = PolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {

    }

    /**
     * The request runs on a new thread and its result is applied on the main thread; the loading
     * indicator is hidden on both success and error.
     */
    public final void loadPolicy(String type) {
        showLoading();
        appState.getAnnouncement(type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ResponseDiy>() {
                    @Override
                    public void onNext(@NonNull ResponseDiy responseDiy) {
                        // The response value is parsed as HTML markup in compact mode.
                        binding.policyContent.setText(Html.fromHtml(responseDiy.getValue(), Html.FROM_HTML_MODE_COMPACT));
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        loadPolicy(type);
        // Only PRIVACY_POLICY gets the privacy title; any other type, null included, gets the user
        // agreement title.
        setToolbarTitle(getString(Objects.equals(type, "PRIVACY_POLICY") ? R.string.privacy_policy : R.string.user_xieyi));
    }
}
