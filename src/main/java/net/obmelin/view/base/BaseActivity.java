/*
 * Shared base for the app's screens: onCreate fills in the context, the API service and a spinning
 * progress HUD, then calls a fixed chain of overridable hooks so each subclass sets up its
 * content, views and data in a known order. It also styles the status bar, routes permission
 * results through EasyPermissions and wires any view with id back to finish the activity. It
 * offers helpers for the HUD, the toolbar title, system bar insets, locale checks and a centred
 * custom toast. onDestroy hides the HUD.
 */
package net.obmelin.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import net.obmelin.App;
import net.obmelin.R;

import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ApiService;
import unnamed.BaseView;
import androidx.annotation.NonNull;

public class BaseActivity extends AppCompatActivity implements BaseView, EasyPermissions.PermissionCallbacks {
        /**
         * Filled from App.instance.getReq() in onCreate, and null before that.
         */
        public ApiService appState;
        public KProgressHUD progressHud;
        /**
         * Read once by initStatusBar during onCreate, so a subclass must set it before then, for
         * example in a field initializer or in initLayout.
         */
        public boolean darkStatusBar = true;
        /**
         * Points at this activity. showToast depends on it having been set in onCreate.
         */
        public Context context;

        public BaseActivity() {
        }

        @Override
        public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        }

        @Override
        public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                // Only a permanent denial opens the dialog, which sends the user to the app's
                // system settings; the result comes back through onActivityResult.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                        (new AppSettingsDialog.Builder(this)).build().show();
                }

        }

        @Override
        public void initLayout() {
        }

        /**
         * Gives the view margins equal to the system bar insets on the left, bottom and right,
         * leaving the top alone. For example, a 48 px navigation bar at the bottom makes
         * bottomMargin 48. The view's layout params must be MarginLayoutParams or the cast fails.
         * Returning CONSUMED stops the insets from reaching the view's children.
         */
        public void initBottom(View view) {
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                        Insets in = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
                        mlp.leftMargin = in.left;
                        mlp.bottomMargin = in.bottom;
                        mlp.rightMargin = in.right;
                        v.setLayoutParams(mlp);
                        return WindowInsetsCompat.CONSUMED;
                });
        }

        @Override
        public void initView() {
        }

        /**
         * Only the first, most preferred locale counts; a device set to French and then English
         * gives "fr".
         */
        public String getLanguageCode() {
                return LocaleList.getDefault().get(0).getLanguage();
        }

        public ApiService getAppState() {
                return this.appState;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Returned from the app settings screen
                if (requestCode == 16061) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                }

        }

        @Override
        public void onCreate(@Nullable @androidx.annotation.Nullable Bundle savedInstanceState) {
                // Order matters. progressHud must exist before initData, which may call
                // showLoading. Subclasses set their content in one of the hooks before initView
                // so that initView can reach their views.
                super.onCreate(savedInstanceState);
                this.context = this;
                this.appState = App.instance.getReq();
                // Created but not shown; showLoading and hideLoading toggle it.
                this.progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

                this.initLayout();
                this.initContentView();
                this.inflateBinding();
                this.initBinding();
                this.setupView();
                this.initialize();
                this.bindView();
                // Runs after the content and binding hooks but before initView, so darkStatusBar
                // must already hold its final value here.
                this.initStatusBar();
                this.initView();
                this.initViews();
                this.setupViews();
                this.initListeners();
                this.initData();
                this.initIntentData();
                this.loadData();
                this.loadAll();
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Dismissing here stops a HUD that is still on screen from outliving the activity.
                this.hideLoading();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // EasyPermissions reports back through onPermissionsGranted or onPermissionsDenied
                // on this activity.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

        @Override
        public void onResume() {
                super.onResume();
        }

        @Override
        public void onStart() {
                super.onStart();
                // Runs on every start, after onCreate has set the content, so any layout with a
                // back view gets a finish-on-click listener. This replaces any listener set on
                // that view earlier in onCreate.
                View view = this.findViewById(R.id.back);
                if (view != null) {
                        view.setOnClickListener((v) -> {
                                this.onBackClick(v);
                        });
                }

        }

        @Override
        public void initData() {
        }

        public final void initStatusBar() {
                // This call replaces all existing flags, so it must come before setStatusBarStyle
                // adds its bit.
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (this.darkStatusBar) {
                        // Fully transparent, so content shows under the status bar.
                        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                        this.setStatusBarStyle(this.darkStatusBar);
                } else {
                        // No light flag is set on this path, so the status bar icons keep their
                        // default colour over the blue.
                        this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.blue_4aa, null));
                }
        }

        public boolean isChineseLanguage() {
                // Compares only the language part, so zh-CN, zh-TW and zh-HK all count as Chinese.
                return LocaleList.getDefault().get(0).getLanguage().equals("zh");
        }

        @Override
        public void hideLoading() {
                // Both guards let this be called repeatedly, or before onCreate, with no effect.
                if (this.progressHud != null && this.progressHud.isShowing()) {
                        this.progressHud.dismiss();
                }

        }

        public final void onBackClick(View v) {
                this.finish();
        }

        // Toggles the light status bar flag
        public void setStatusBarStyle(boolean dark) {
                View view = this.getWindow().getDecorView();
                // Reading the current flags first keeps the SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN bit
                // that initStatusBar set.
                int flags = view.getSystemUiVisibility();
                if (dark) {
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                view.setSystemUiVisibility(flags);
        }

        @Override
        public void showLoading() {
                if (this.progressHud != null && !this.progressHud.isShowing()) {
                        this.progressHud.show();
                }

        }

        public void setToolbarTitle(String title) {
                // Does nothing when the current layout has no view_title.
                TextView textView = (TextView)this.findViewById(R.id.view_title);
                if (textView != null) {
                        textView.setText(title);
                }

        }

        public void showToast(final String text) {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.toast_layout, (ViewGroup)((Activity)context).findViewById(R.id.base_toast));
                TextView textview = (TextView)view.findViewById(R.id.toast_text);
                textview.setText(text);
                Toast toast = new Toast(context);
                // Gravity.CENTER places the toast mid-screen.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
        }
}
