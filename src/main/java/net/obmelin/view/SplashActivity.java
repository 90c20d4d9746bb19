/*
 * Runs the launch checks and routes the user onward. initData records the system language, then
 * asks the server for the app version or, when offline, shows a restart button that reopens this
 * screen. A non-forced or not-newer version starts a one-second interval whose second tick picks
 * MainActivity or InstructionsActivity from the stored token and install flag. A forced newer
 * version shows the upgrade dialog instead.
 */
package net.obmelin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.LocaleList;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.Version;
import net.obmelin.util.UIUtil;
import net.obmelin.view.base.BaseActivity;

import unnamed.SplashBinding;
import unnamed.DebugLog;
import unnamed.UpgradeManager;
import unnamed.AppConfig;
import unnamed.SharedPrefs;

public class SplashActivity extends BaseActivity {
    /**
     * Holds the countdown interval so onDestroy can stop it; it stays null when no countdown was
     * started.
     */
    private Disposable countdownDisposable;
    private SplashBinding binding;

    @Override
    public void initContentView() {
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.btnRestart.setOnClickListener(this::restartApp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Starts a fresh SplashActivity and finishes this one, so the network check and version
     * request run again from initData.
     */
    private void restartApp(View view) {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void initData() {
        AppConfig.language = getSystemLanguage();
        if (isNetworkConnected(this)) {
            checkVersion();
        } else {
            binding.btnRestart.setVisibility(View.VISIBLE);
        }
    }

    public boolean isNetworkConnected(Activity mActivity) {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true as soon as any listed network reports CONNECTED; a missing manager or no
        // connected entry returns false.
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] netWorkInfo = cm.getAllNetworkInfo();
            for (NetworkInfo info : netWorkInfo) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    // 判断当前网络是否已连接
                    return true;
                }
            }
        }
        return false;
    }

    private void checkVersion() {
        appState.getAppVersion("ANDROID").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<Version>() {

                    @Override
                    public void onNext(@NonNull Version version) {
                        String currentVersion = UIUtil.getVersionNumber(context);
                        if (!version.isForceUpdate()) {
                            scheduleCountdown();
                            return;
                        }

                        // Both versions are compared part by part as numbers, for example "1.10" > "1.9"
                        // shows the dialog. The dialog path never schedules the countdown, so the
                        // splash stays.
                        if (UIUtil.compareVersionNames(version.getVersion(), currentVersion) > 0) {
                            DebugLog.logError("has new version,show upgrade dialog");

                            UpgradeManager.getInstance().showUpgradeDialog(context, "ObmeLin", version.getVersion(), version.getUrl(),
                                    getResources().getString(R.string.fix_bugs), getResources().getString(R.string.up_now));
                        } else {
                            scheduleCountdown();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    private void navigateNext() {
        // A stored token counts as logged in: it is copied into AppConfig, login state is set and
        // MainActivity opens. Without a token, the install flag set by the Agree button in
        // InstructionsActivity picks MainActivity or that screen.
        String token = SharedPrefs.getString(context, "token");
        if (token != null) {
            AppConfig.token = token;
            App.instance.setLoginState(true);
            startActivity(new Intent(context, MainActivity.class));
        } else {
            boolean isInstall = SharedPrefs.getBoolean(context, "isInstall");
            if (isInstall){
                startActivity(new Intent(this, MainActivity.class));
            }else {
                startActivity(new Intent(this, InstructionsActivity.class));
            }
        }
        // Finishing keeps the back key from returning to the splash.
        finish();
    }

    public static String getSystemLanguage() {
        // Language code of the first preferred locale, such as "en" for English (United States).
        return LocaleList.getDefault().get(0).getLanguage();
    }

    private void scheduleCountdown() {
        // interval(0, 1) emits 0 at once and 1 one second later, then keeps ticking every second
        // until disposed; onDestroy disposes it after navigateNext finishes the activity.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick);
    }

    private void onCountdownTick(Long count) throws Throwable {
        // leave the splash screen on the second tick, one second after start
        if (count == 1) {
            navigateNext();
        }
    }
}
