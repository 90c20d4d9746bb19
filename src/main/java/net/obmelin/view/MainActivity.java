/*
 * Hosts the four bottom tabs, each backed by a fragment that is created once and then hidden or
 * shown, and handles back-press exit, login refresh and device reporting. A LoginSuccessEvent from
 * EventBus starts a chain: fetch the session profile, save it as JSON, make sure location
 * permission is held, read a last known location, then upload it with the device type and IMEI.
 * The loading overlay is hidden at the end of that chain. The latitude and longitude fields carry
 * the location between those steps and keep their last values between runs.
 */
package net.obmelin.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.ReturnProfile;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.BackPressTimer;
import unnamed.ApiResponse;
import unnamed.MainBinding;
import unnamed.PriceFormatter;
import unnamed.Country;
import unnamed.DebugLog;
import unnamed.BaseFragment;
import unnamed.UsimFragment;
import unnamed.HomeFragment;
import unnamed.DialerFragment;
import unnamed.ProfileFragment;
import unnamed.SharedPrefs;

public class MainActivity extends BaseActivity {
    private MainBinding binding;
    private BackPressTimer backPressTimer;
    private FirebaseAnalytics analytics;
    private HomeFragment homeFragment;

    /**
     * Index in this list equals the bottom-bar tab position: 0 home, 1 USIM, 2 dialer, 3 profile;
     * onTabSelected looks fragments up by that position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The fragment now shown in the container; each tab switch hides it before adding or showing
     * the next.
     */
    private Fragment currentFragment;
    /**
     * Holds the single transaction begun in initFragments to clear restored fragments and add the
     * home fragment; it is committed once there.
     */
    private FragmentTransaction fragmentManager;
    private ShapeBadgeItem badge;
    /**
     * Both stay 0 until a last known location is found, so the upload sends "0.0,0.0" when no
     * provider has a fix.
     */
    private double latitude = 0, longitude = 0;

    @Override
    public void initContentView() {
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
        // Registration here is paired with unregister in onDestroy; without it refreshLogin would
        // never be called.
        EventBus.getDefault().register(this);
        initBottom(binding.getRoot());
    }

    @Override
    public void initView() {

        initFragments();
        badge = new ShapeBadgeItem()
                .setShapeColor(getColor(R.color.color_text_red))
                .setAnimationDuration(200);

        binding.bottomBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor(R.color.blue_227AFB)
                .setInActiveColor(R.color.gray_aaa)
                .addItem(new BottomNavigationItem(R.mipmap.tab_call_hl, getString(R.string.esim)).setInactiveIconResource(R.mipmap.tab_call))
                .addItem(new BottomNavigationItem(R.mipmap.tab_data_card_hl, getString(R.string.usim)).setInactiveIconResource(R.mipmap.tab_data_card))
                .addItem(new BottomNavigationItem(R.mipmap.tab_dialpad_hl, getString(R.string.tab_call)).setInactiveIconResource(R.mipmap.tab_dialpad))
                .addItem(new BottomNavigationItem(R.mipmap.tab_setup_hl, getString(R.string.tab_setting)).setInactiveIconResource(R.mipmap.tab_setup))
                .initialise();
        binding.bottomBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                MainActivity.this.onTabSelected(i);
            }

            @Override
            public void onTabUnselected(int i) {

            }

            @Override
            public void onTabReselected(int i) {

            }
        });

        // two back presses within 2 seconds exit the app
        backPressTimer = new BackPressTimer(2, 2000L);
        // On press index 1 the two_touch_exit toast is shown; onFinish clears Country state and
        // closes the activity.
        backPressTimer.setListener(new BackPressTimer.Listener() {
            @Override
            public void onPress(int index) {
                if (index == 1) {
                    showToast(getResources().getString(R.string.two_touch_exit));
                }
            }

            @Override
            public void onFinish() {
                Country.clear();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.logError("onKeyDown: " + keyCode + "    " + event.toString());
        // Back is routed to the timer and reported as handled with true, so a single press does
        // not close the activity; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressTimer.press();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread after each login success so the stored profile and device report are
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        fetchProfile();
    }

    private void fetchProfile() {
        // The overlay shown here is hidden at the end of the chain: on error, when the location
        // permission has to be requested, or when the device upload finishes.
        showLoading();
        appState.getSession().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ReturnProfile>() {
                    @Override
                    public void onNext(@NonNull ReturnProfile s) {
                        SharedPrefs.putString(context, "user", new Gson().toJson(s));
                        requestLocationPermission();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                    }
                });
    }

    @Override
    public void initData() {
        // When nobody is logged in, the red badge built in initView is hidden.
        if (!App.instance.isLoggedIn()) {
            badge.hide();
        }
    }

    private void initFragments() {

        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new UsimFragment());
        fragments.add(new DialerFragment());
        fragments.add(new ProfileFragment());
        fragmentManager = getSupportFragmentManager().beginTransaction();
        // Fragments the system restored into the container, such as after the activity is
        // recreated, are removed in the same transaction so they do not stack under the new home
        // fragment.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == binding.container.getId()) {
                fragmentManager.remove(restored);
            }
        }
        // Only the home fragment is added now; the other three are added the first time their tab
        // is selected.
        fragmentManager.add(binding.container.getId(), homeFragment).commit();
        currentFragment = homeFragment;
    }

    public void onTabSelected(int position) {
        String event = "home";
        // Picks a fixed analytics event name for each tab position; the name is logged even when
        // the tab does not change.
        switch (position) {
            case 0:
                event = "首页";
                break;
            case 1:
                event = "USIM";
                break;
            case 2:
                event = "拨打电话";
                break;
            case 3:
                event = "个人中心页面";
                break;
        }
        Fragment fragment = fragments.get(position);
        // A fragment not yet in the manager is added; one added earlier is only shown again, so
        // hidden tabs keep their views and state.
        if (currentFragment != fragment) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment)
                        .add(binding.container.getId(), fragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment)
                        .show(fragment)
                        .commit();
            }
            currentFragment = fragment;
        }

        analytics.logEvent(event, new Bundle());
    }

    public void selectHomeTab() {
        binding.bottomBar.selectTab(0);
    }

    private void requestLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // With permission already held, the chain goes straight to the location read. Otherwise
        // the tip banner and system request are shown and the overlay is hidden at once, so the
        // upload only happens later if the grant callback fires.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            fetchLastLocation();
        } else {

            showPermissionTip(getString(R.string.location_permission_name), getString(R.string.location_permission_tips));
            EasyPermissions.requestPermissions(this, getString(R.string.location_permission_tips), PermissionCode.LOCATION, permissions);

            hideLoading();
        }
    }

    public void showPermissionTip(String name, String ms) {
        binding.permissionTip.tvName.setText(name);
        binding.permissionTip.tvTips.setText(ms);
        binding.permissionTip.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsGranted(int i, @androidx.annotation.NonNull List<String> list) {
        // A grant hides the banner and resumes the chain at fetchLastLocation; the overlay was
        // already hidden when the request was made.
        binding.permissionTip.getRoot().setVisibility(View.GONE);
        fetchLastLocation();
    }

    @Override
    public void onPermissionsDenied(int i, @androidx.annotation.NonNull List<String> list) {
        // After a denial no location is read and no device info is uploaded for this login.
        binding.permissionTip.getRoot().setVisibility(View.GONE);
    }

    private void fetchLastLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Providers are tried in order GPS, network, passive, and the first last known location
        // found fills latitude and longitude. GPS and passive are queried only with fine
        // permission, so with coarse alone only the network provider is read; with neither
        // permission no lookup happens.
        boolean fineGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
// 获取由GPS提供的最后一个已知位置
        if (fineGranted ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = fineGranted ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location != null) {
                latitude = location.getLatitude(); // 获取纬度
                longitude = location.getLongitude(); // 获取经度
                DebugLog.logError("获取位置：经度:" + longitude + "-->纬度:" + latitude);
            } else {
                // 如果无法获取到由GPS提供的位置，则尝试获取由网络提供的位置
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude(); // 获取纬度
                    longitude = location.getLongitude(); // 获取经度
                    DebugLog.logError("获取位置：经度:" + longitude + "-->纬度:" + latitude);
                } else {
                    // 如果无法获取到由网络提供的位置，则尝试获取被动方式提供的位置
                    location = fineGranted ? locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) : null;
                    if (location != null) {
                        latitude = location.getLatitude(); // 获取纬度
                        longitude = location.getLongitude(); // 获取经度
                        DebugLog.logError("获取位置：经度:" + longitude + "-->纬度:" + latitude);
                    }
                }
            }
        }

        // Runs whether or not a location was found, sending whatever latitude and longitude
        // currently hold.
        uploadDeviceInfo();
    }

    private void uploadDeviceInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "ANDROID");
        map.put("imei", PriceFormatter.getImei(context));
        // Formatted as "latitude,longitude", for example 31.2 and 121.5 give "31.2,121.5".
        map.put("gps", latitude + "," + longitude);

        // Both success and failure end the chain by hiding the overlay; the response body is not
        // read.
        appState.updateUserInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {

                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidResponse) {
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                    }
                });
    }
}
