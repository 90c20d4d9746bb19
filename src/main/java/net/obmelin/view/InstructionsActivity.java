/*
 * Shows the first-run screen: the privacy-policy text fetched from the server and rendered from
 * HTML, plus a notification-permission request. Both start together from initData, and each has
 * its own indicator: the loading overlay for the policy and the permission banner for the request.
 * Agree stores the install flag and opens MainActivity, while Close only finishes, so the next
 * launch without a token comes back here.
 */
package net.obmelin.view;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.ResponseDiy;
import net.obmelin.view.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.InstructionsBinding;
import unnamed.HtmlImageGetter;
import unnamed.SharedPrefs;

public class InstructionsActivity extends BaseActivity {

    /**
     * View binding set in initContentView; initView and every callback below dereference it, so it
     * must be assigned first.
     */
    private InstructionsBinding binding;

    @Override
    public void initContentView() {
        binding = InstructionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBottom(binding.getRoot());
    }

    @Override
    public void initView() {

        binding.btnAgree.setOnClickListener(this::onAgreeClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        loadPrivacyPolicy();
        requestNotificationPermission();
    }

    private void loadPrivacyPolicy() {
        showLoading();

        // The announcement call runs on a new thread and delivers to the main thread. There the
        // HTML value becomes styled text, with images resolved by HtmlImageGetter, before the
        // overlay is hidden.
        appState.getAnnouncement("PRIVACY_POLICY").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ResponseDiy>() {
                    @Override
                    public void onNext(ResponseDiy s) {

                        binding.tvContent.setText(Html.fromHtml(s.getValue(), Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(18, context), null));
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the content stays empty. The loading indicator is cleared
                        // and the error shown, so Agree and Close still work.
                        hideLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    private void onAgreeClick(View view) {
        // Setting isInstall to true makes SplashActivity.navigateNext open MainActivity instead of
        // this screen on later launches without a token; finish removes this screen from the back
        // stack.
        SharedPrefs.putBoolean(context, "isInstall", true);
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void requestNotificationPermission() {
        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
        // The system request is made only when the permission is missing; when it is already held
        // the banner stays hidden and nothing further happens.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            binding.permissionTip.tvName.setText(getString(R.string.notify_permission_name));
            binding.permissionTip.tvTips.setText(getString(R.string.notify_permission_tips));
            binding.permissionTip.getRoot().setVisibility(View.VISIBLE);
            // The tip banner stays visible until the grant or deny callback hides it.
            EasyPermissions.requestPermissions(this, getString(R.string.notify_permission_tips), PermissionCode.NOTIFY, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int i, @androidx.annotation.NonNull List<String> list) {
        binding.permissionTip.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onPermissionsDenied(int i, @androidx.annotation.NonNull List<String> list) {
        binding.permissionTip.getRoot().setVisibility(View.GONE);
    }
}
