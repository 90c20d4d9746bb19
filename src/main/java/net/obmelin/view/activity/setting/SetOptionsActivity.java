/*
 * Settings menu that opens the profile, reset password and delete account screens and handles
 * logout. Logout sends one request through appState.createSession. Whatever the outcome, it then
 * clears the local session and restarts MainActivity as a fresh task.
 */
package net.obmelin.view.activity.setting;

import android.content.Intent;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.view.MainActivity;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivitySetOptionsBinding;
import unnamed.SharedPrefs;
import unnamed.UserSession;
import unnamed.ApiResponse;

public class SetOptionsActivity extends BaseActivity {

    public ActivitySetOptionsBinding binding;

    @Override
    public void initBinding() {
        binding = ActivitySetOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.tab_setting));

        binding.layoutDeleteAccount.setOnClickListener(this::onDeleteAccountClick);
        binding.btnLogout.setOnClickListener(this::onLogoutClick);
        binding.layoutProfile.setOnClickListener(this::onProfileClick);
        binding.layoutResetPassword.setOnClickListener(this::onResetPasswordClick);
    }

    private void onDeleteAccountClick(View view) {
        startActivity(new Intent(context, DeleteAccountActivity.class));
    }

    private void onLogoutClick(View view) {
        logout();
    }

    private void onProfileClick(View view) {
        startActivity(new Intent(context, ProfileActivity.class));
    }

    private void onResetPasswordClick(View view) {
        startActivity(new Intent(context, ResetPasswordActivity.class));
    }

    public final void logout() {
        showLoading();
        // Both the success and the error callbacks finish the logout locally, so a failed request
        // still signs the user out on this device.
        appState.createSession()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        hideLoading();
                        onLogoutComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        onLogoutComplete();
                    }
                });
    }

    private void onLogoutComplete() {
        // The session, stored preferences, SipAccountID and the app's login flag are all cleared
        // before MainActivity starts, so it opens in the logged-out state.
        UserSession.current = null;
        SharedPrefs.clear(this);
        PermissionCode.SipAccountID = "";
        App.instance.setLoginState(false);
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, including this one,
        // so pressing back from MainActivity cannot return to the settings screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
