/*
 * Profile tab screen. onCreateView inflates the binding, initViews wires a click handler for each
 * row, every resume reloads the profile from the server, and pausing disposes that request. Most
 * row handlers first call App.instance.redirectToLogin, and many also call checkVisitor, which
 * blocks when there is no profile or the role is VISITOR. Logout passes through a confirmation
 * dialog and LogoutDialogListener to requestServerLogout; it clears local state whether the server
 * call succeeds or fails. Identity verification checks the camera permission first, then offers
 * face or passport certification.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.ReturnProfile;
import net.obmelin.view.MainActivity;
import net.obmelin.view.activity.login.RegisterActivity;
import net.obmelin.view.activity.setting.AboutUsActivity;
import net.obmelin.view.activity.setting.CardBagActivity;
import net.obmelin.view.activity.setting.CouponsBagActivity;
import net.obmelin.view.activity.setting.CustomMessageActivity;
import net.obmelin.view.activity.setting.FaceCertificationActivity;
import net.obmelin.view.activity.setting.HelpActivity;
import net.obmelin.view.activity.setting.NoticeActivity;
import net.obmelin.view.activity.setting.OrderActivity;
import net.obmelin.view.activity.setting.PassportCertificationActivity;
import net.obmelin.view.activity.setting.ProfileActivity;
import net.obmelin.view.activity.setting.SetOptionsActivity;
import net.obmelin.view.activity.setting.WebViewActivity;

/**
 * 我的.
 */
public class ProfileFragment extends BaseFragment {
    /**
     * Set in onCreateView and used by every later view update.
     */
    public ProfileBinding binding;
    /**
     * Latest profile from refreshProfile, null until a fetch succeeds. onIdentityClick reaches
     * needsCertification only after checkVisitor has returned false, which means profile is
     * non-null on that path.
     */
    public ReturnProfile profile;
    /**
     * Built in initViews so that avatar loads skip both the memory cache and the disk cache, and
     * every load fetches the image again.
     */
    public RequestOptions avatarOptions;
    /**
     * Captured in doOnSubscribe so that onPause can dispose the profile fetch in flight.
     */
    private Disposable profileRequest;

    /**
     * Starts the server logout; used by {@link LogoutDialogListener}.
     */
    public static void startLogout(ProfileFragment fragment) {
        // Static bridge that lets the separate listener class reach the private
        // requestServerLogout.
        fragment.requestServerLogout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = ProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        avatarOptions = new RequestOptions();
        avatarOptions.skipMemoryCache(true);
        avatarOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        // binding must already be set here, so onCreateView has to run before initViews.
        binding.settingsItem.setOnClickListener(this::onSettingsClick);
        binding.avatarImage.setOnClickListener(this::onProfileClick);
        // The same button serves both states: refreshProfile switches its label between log in and
        // log out, and clicks always go to onLogoutClick.
        binding.loginButton.setOnClickListener(this::onLogoutClick);
        binding.guideItem.setOnClickListener(this::onGuideClick);
        binding.cardBagItem.setOnClickListener(this::onCardBagClick);
        binding.noticeItem.setOnClickListener(this::onNoticeClick);
        binding.orderItem.setOnClickListener(this::onOrderClick);
        binding.identityItem.setOnClickListener(this::onIdentityClick);
        binding.customMessageItem.setOnClickListener(this::onCustomMessageClick);
        binding.helpItem.setOnClickListener(this::onHelpCenterClick);
        binding.aboutUsItem.setOnClickListener(this::onAboutUsClick);
        binding.couponsItem.setOnClickListener(this::onCouponsClick);
    }

    private void logout() {
        // Clears the in-memory session, the SIP account id, the stored preferences and the app
        // login flag before restarting.
        UserSession.current = null;
        PermissionCode.SipAccountID = "";
        SharedPrefs.clear(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        App.instance.setLoginState(false);
        // NEW_TASK together with CLEAR_TASK discards the current back stack, so MainActivity
        // starts as the only activity and Back cannot return to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void refreshProfile() {
        // When the user is logged out, only the button label changes: no fetch is made, and
        // profile keeps whatever value it already had.
        if (!App.instance.isLoggedIn()) {
            binding.loginButton.setText(getString(R.string.log_in));
            return;
        } else {
            binding.loginButton.setText(getString(R.string.log_out));
        }
        showLoading();
        // The request runs on a new thread and its results arrive on the main thread, where views
        // may be updated. doOnSubscribe stores the Disposable for onPause.
        apiService.getSession().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(d -> profileRequest = d)
            .safeSubscribe(new BlockingBaseObserver<ReturnProfile>() {
                @Override
                public void onNext(@NonNull ReturnProfile returnProfile) {
                    profile = returnProfile;
                    // The profile is also stored as JSON under the "user" key in shared
                    // preferences.
                    SharedPrefs.putString(activity, "user", new Gson().toJson(returnProfile));
                    binding.nicknameText.setText(returnProfile.getNickname());
                    binding.accountText.setText(returnProfile.getAccount());
                    Glide.with(requireContext())
                        .load(returnProfile.getAvatar())
                        .apply(avatarOptions)
                        .into(binding.avatarImage);
                    hideLoading();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // On failure only the loading indicator is hidden; the earlier profile and its
                    // texts stay as they were.
                    hideLoading();
                }
            });
    }

    private void onSettingsClick(View view) {
        // Guard order for the protected rows: the login redirect comes first, then checkVisitor,
        // which also shows a register prompt to visitors.
        if (App.instance.redirectToLogin()) {
            return;
        }
        if (checkVisitor()) return;
        startActivity(new Intent(activity, SetOptionsActivity.class));
    }

    private void onProfileClick(View view) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        if (checkVisitor()) return;
        startActivity(new Intent(activity, ProfileActivity.class));
    }

    private void onCouponsClick(View v) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        if (checkVisitor()) return;
        // Request code 1001 is matched in onActivityResult, where result 1002 switches to the home
        // tab.
        startActivityForResult(new Intent(activity, CouponsBagActivity.class), 1001);
    }

    private void onLogoutClick(View view) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        DialogHelper.showConfirmDialog(activity, getString(R.string.log_out), new LogoutDialogListener(this));
    }

    private void onGuideClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Starts from the default help page and switches to the English variant when the host
        // activity is not using Chinese.
        String url = "https://portal.example/app/help";
        if (!hostActivity.isChineseLanguage()) {
            url = "https://portal.example/app/help_en";
        }
        intent.putExtra("url", url);
        intent.putExtra("name", getResources().getString(R.string.guide));
        startActivity(intent);
    }

    private void onCardBagClick(View view) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        // Card bag, orders and about us require login only; they skip the visitor check.
        startActivity(new Intent(activity, CardBagActivity.class));
    }

    private void onNoticeClick(View view) {
        startActivity(new Intent(activity, NoticeActivity.class));
    }

    private void onOrderClick(View view) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        startActivity(new Intent(activity, OrderActivity.class));
    }

    private void onIdentityClick(View view) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        if (checkVisitor()) return;
        // Once both guards pass, checkCameraPermission chooses between requesting the permission
        // and showing the certification choices.
        checkCameraPermission();
    }

    private void onHelpCenterClick(View view) {
        startActivity(new Intent(activity, HelpActivity.class));
    }

    private void requestServerLogout() {
        showLoading();
        apiService.createSession().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                @Override
                public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                    hideLoading();
                    // Local logout runs on both success and error, so a failed server call still
                    // signs the user out on the device.
                    logout();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    hideLoading();
                    logout();
                }
            });
    }

    public final boolean checkVisitor() {
        // A null profile, meaning none has loaded yet, counts as blocked but shows no dialog. A
        // null role compares unequal, so only an exact VISITOR role gets the register prompt.
        if (profile == null) return true;
        if (Objects.equals(profile.getRole(), "VISITOR")) {
            // Confirm opens registration; the empty cancel handler adds nothing beyond what
            // DialogHelper itself does.
            DialogHelper.showDialog(activity, getString(R.string.visitor_tips), getString(R.string.cancel), getString(R.string.text_register), new DialogHelper.OnDialogClickListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    startActivity(new Intent(activity, RegisterActivity.class));
                }

                @Override
                public void onCancel(Dialog dialog) {
                }
            });
            return true;
        }
        return false;
    }

    public final void onAboutUsClick(final View view) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        startActivity(new Intent(activity, AboutUsActivity.class));
    }

    public final void onCustomMessageClick(final View view) {
        if (App.instance.redirectToLogin()) {
            return;
        }
        if (checkVisitor()) return;
        startActivity(new Intent(activity, CustomMessageActivity.class));
    }

    public final void checkCameraPermission() {
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // With the permission held, needsCertification either shows the certification choices or,
        // if the user is already verified, shows a toast.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, perms)) {
            //有相机权限
            if (!needsCertification()) showToast(getString(R.string.already_identy));
        } else {
            //没有相机权限，需要申请
            ((MainActivity) getActivity()).showPermissionTip(
                getString(R.string.camera_permission_name),
                getString(R.string.camera_permission_tips));
            // The tip is shown in the host activity before the system request, and the cast
            // requires that host to be MainActivity. The request is tagged with
            // PermissionCode.CAMERA.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, getString(R.string.camera_permission_tips), PermissionCode.CAMERA, perms);
        }
    }

    public void showCertificationDialog() {
        // Item order matters: the click listener below maps position 0 to face and position 1 to
        // passport certification.
        final String[] items = new String[]{getString(R.string.face_identity), getString(R.string.passport_identity)};
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items);
        dialog.showTitle(true)
                .title(activity.getString(R.string.identity_tip))
                .titleHeight(DensityUtils.dpToPx(activity, 50))
                .titleTextColor(Color.parseColor("#333333"))
                .show();

        dialog.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0)
                startActivity(new Intent(activity, FaceCertificationActivity.class));
            else if (position == 1)
                startActivity(new Intent(activity, PassportCertificationActivity.class));
            dialog.dismiss();
        });
        dialog.cancelText(getString(R.string.cancel));
        dialog.setOnCancelListener(di -> {
        });
    }

    public final boolean needsCertification() {
        // Returns true, and shows the choices, only when neither face nor passport verification is
        // done; it returns false if either one is done.
        if (!profile.isFaceAuth() && !profile.isPassportAuth()) {
            showCertificationDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logError(requestCode + "--" + resultCode);
        // Matches the coupons launch with code 1001. Result 1002 selects the home tab, and the
        // cast requires the host to be MainActivity.
        if (requestCode == 1001 && resultCode == 1002) {
            ((MainActivity) hostActivity).selectHomeTab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the screens opened from here.
        refreshProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is null before the first fetch subscribes. Disposing keeps a late result from
        // updating views after the pause.
        if (profileRequest != null) {
            profileRequest.dispose();
        }
    }
}
