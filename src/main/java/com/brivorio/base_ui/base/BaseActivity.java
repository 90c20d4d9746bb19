/*
 * Base for Mosby MVP activities. onCreate sets the layout from getRootViewId and lets the subclass
 * bind and initialise its views. It then runs screen adaptation over the window, calls
 * onAfterContentView and adds the activity to the application; onDestroy reverses that and clears
 * any loading or empty-state UI. On top of this it offers a lazily built loading dialog, toast and
 * navigation helpers, and a permission flow in which registerPermission and the EasyPermissions
 * callbacks all report to hasPermission. showError covers a container with an empty-state view and
 * remembers its children's visibility until silenceError restores it. EventMsg events reach
 * onResponse only while setResponse(true) keeps the activity on the default EventBus.
 */
package com.brivorio.base_ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.R;
import com.brivorio.base_ui.model.EventMsg;
import com.brivorio.base_ui.util.DialogUtils;
import com.brivorio.base_ui.util.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * <p>BaseActivity 类</p>
 */
public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> implements EasyPermissions.PermissionCallbacks {

    /**
     * 类型为事件返回
     **/
    private boolean isResponse = false;

    /**
     * 布局根视图
     **/
    private ViewGroup mRootView;
    /**
     * 无内容时显示Null View
     **/
    private ErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindUI so the subclass can look views up, and initUI
        // follows bindUI so it can use the bound views.
        setContentView(getRootViewId());

        bindUI();
        initUI();
        // Screen adaptation covers the whole decor view tree, so it runs only after the layout and
        // the subclass's view setup are in place.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView());
        /** 主要用于最后初始化 **/
        onAfterContentView(savedInstanceState);

        // 把Activity加入管理
        getApp().addActivity(this);
    }

    /**
     * Called last in onCreate, after views are bound and adapted, with the same saved-state bundle
     * (null on a first creation).
     */
    protected abstract void onAfterContentView(Bundle savedInstanceState);

    /**
     * 初始化控件，需要的初始值
     */
    protected void initUI() {
    }

    /**
     * 绑定控件
     */
    protected abstract void bindUI();

    /**
     * Layout resource passed to setContentView at the start of onCreate.
     */
    protected abstract int getRootViewId();

    /**
     * @return 获取BaseApplication
     */
    public abstract BaseApplication getApp();

    /**
     * After the framework teardown, the activity leaves the application's list, the empty-state
     * view and loading dialog are cleared, and any EventBus registration is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放Activity管理
        getApp().removeActivity(this);

        // 释放加载视图
        silenceError();
        hiddenLoading();

        // The activity is only on the bus after setResponse(true), so it unregisters only when it
        // is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载框
     */
    private Dialog loadingDialog;

    /**
     * 加载框
     */
    protected void showLoading() {
        showLoading(null);
    }

    /**
     * 加载框
     */
    protected void showLoading(String msg) {
        // The dialog is built on the first call and reused by later calls for the life of the
        // activity.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.BuilderLoading(this);
        }
        loadingDialog.show();
    }

    /**
     * 加载框
     */
    protected void hiddenLoading() {
        // Does nothing when no dialog was ever built or it is already hidden, so onDestroy can
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 注册权限
     */
    protected void registerPermission(int permission, String... perms) {
        // Below API 23 permissions are granted at install time, so the result is reported at once
        // as granted; on API 23 and above missing permissions are requested from the user.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || EasyPermissions.hasPermissions(this, perms)) {
            // The varargs are wrapped in a list so hasPermission gets the same shape as from the
            // EasyPermissions callbacks.
            hasPermission(permission, true, Arrays.asList(perms));
        } else {
            // The request code travels with the request, so the later granted or denied callback
            // can be matched to this call.
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, permission, perms).build());
        }
    }

    /**
     * Single result hook for subclasses: true with the permissions held or granted, false with
     * those denied; empty by default.
     */
    protected void hasPermission(int requestCode, boolean isPermission, List<String> perms) {
    }

    /**
     * Only three code and count pairs are forwarded: code 1 with two grants, code 2 with four and
     * code 3 with two. For example, code 2 with three of four granted makes no granted call; only
     * the one denied permission reaches hasPermission, through onPermissionsDenied.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1 && perms.size() == 2) {
            hasPermission(requestCode, true, perms);
        } else if (requestCode == 2 && perms.size() == 4) {
            hasPermission(requestCode, true, perms);
        } else if (requestCode == 3 && perms.size() == 2) {
            hasPermission(requestCode, true, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials are forwarded for any request code, with only the denied permissions in the
        // list.
        hasPermission(requestCode, false, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions splits the system result into granted and denied lists and calls the two
        // callbacks above on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 显示内容Toast
     *
     * @param text 字符串资源
     */
    protected void showToast(@StringRes int text) {
        // An id of -1 shows nothing; any other id goes to ToastUtils.
        if (text != -1)
            ToastUtils.showToast(this, text);
    }

    /**
     * 显示内容Toast
     *
     * @param text 字符串资源
     */
    protected void showLongToast(@StringRes int text) {
        ToastUtils.showToast(this, text, Toast.LENGTH_LONG);
    }

    /**
     * 显示内容Toast
     *
     * @param text 内容
     */
    protected void showToast(CharSequence text) {
        ToastUtils.showToast(this, text);
    }

    /**
     * 显示内容Toast
     *
     * @param text 内容
     */
    protected void showLongToast(CharSequence text) {
        ToastUtils.showToast(this, text, Toast.LENGTH_LONG);
    }

    /**
     * 显示回调Toast
     *
     * @param text 内容
     */
    protected void showCallBackToast(CharSequence text) {
        // Unlike the ToastUtils helpers, this builds its own long toast and centres it on screen.
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 跳转Fragment
     *
     * @param containerViewId 容器ID
     * @param fragment        Fragment对象
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        // The replace is committed without a back stack entry, so Back does not bring the old
        // fragment back.
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    /**
     * 跳转activity不带参数,并在之后销毁此Activity
     *
     * @param mClass Class
     */
    protected void startActivityFinish(Class<?> mClass) {
        startActivity(mClass);
        // finish comes after the launch so the new activity is started before this one closes.
        finish();
    }

    /**
     * 跳转Activity
     *
     * @param mClass Class
     */
    protected void startActivity(Class<?> mClass) {
        // This overload takes a class and builds an explicit intent; the no-argument getIntent of
        // Activity is left as it is.
        startActivity(getIntent(mClass));
    }

    /**
     * 跳转Activity
     *
     * @param mClass  Class
     * @param mBundle Bundle
     */
    protected void startActivity(Class<?> mClass, Bundle mBundle) {
        final Intent intent = new Intent(this, mClass);
        startActivity(intent.putExtras(mBundle));
    }

    /**
     * 跳转Activity
     *
     * @param mClass       Class
     * @param requestCode  请求码
     */
    protected void startActivity(Class<?> mClass, int requestCode) {
        final Intent intent = new Intent(this, mClass);
        // The result returns to onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转Activity
     *
     * @param mClass       Class
     * @param mBundle      Bundle
     * @param requestCode  请求码
     */
    protected void startActivity(Class<?> mClass, Bundle mBundle, int requestCode) {
        final Intent intent = new Intent(this, mClass);
        startActivityForResult(intent.putExtras(mBundle), requestCode);
    }

    /**
     * getIntent
     *
     * @param mClass Class
     * @return Intent
     */
    protected Intent getIntent(Class<?> mClass) {
        return new Intent(this, mClass);
    }

    /*** 回调处理 **/
    protected void onResponse(EventMsg eventMsg) {

    }

    /**
     * Delivered on the main thread. The isResponse check drops events whenever the flag is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHashEvent(EventMsg msg) {
        if (isResponse) onResponse(msg);
    }

    public boolean isResponse() {
        return this.isResponse;
    }

    /**
     * Keeps the bus registration in step with the flag; the isRegistered checks make a repeated
     * call with the same value do nothing.
     */
    public void setResponse(boolean isResponse) {
        this.isResponse = isResponse;
        if (isResponse) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } else {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * True while the error view is attached to mRootView; it makes repeated showError or
     * silenceError calls do nothing.
     */
    private boolean isShow;

    /**
     * 显示提示信息
     */
    private String showText;

    /**
     * 显示图片
     */
    @DrawableRes
    int showImage;

    /**
     * Read only when showError renders, so it must be set before showError; a later change does
     * not update a view already shown.
     */
    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * 0 means no image, and the ImageView is then hidden.
     */
    public void setShowImage(@DrawableRes int showImage) {
        this.showImage = showImage;
    }

    /**
     * 无数据时显示视图
     */
    protected ErrorView showError(@NonNull ViewGroup rootView) {
        // While the view is already shown, a call does nothing and returns the same ErrorView,
        // ignoring the new rootView.
        if (!isShow) {
            mRootView = rootView;
            // Children are hidden before the error view is added, so the error view is not among
            // the saved children and stays visible.
            isShowRootChild(mRootView, false);
            // silenceError drops the ErrorView, so each new showing inflates a fresh layout and
            // GONE settings from the last one do not carry over.
            if (errorView == null) {
                errorView = new ErrorView(this, mRootView);
            }
            rootView.addView(errorView.getRootLayout());
            onRendering();
            isShow = true;
        }
        return errorView;
    }

    /**
     * 渲染视图
     */
    private void onRendering() {
        // Empty or null text hides the TextView and image 0 hides the ImageView; for example, text
        // set with image 0 shows only the message.
        if (!TextUtils.isEmpty(showText)) {
            errorView.getTextView().setText(showText);
        } else {
            errorView.getTextView().setVisibility(View.GONE);
        }

        if (showImage != 0) {
            errorView.getImageView().setImageResource(showImage);
        } else {
            errorView.getImageView().setVisibility(View.GONE);
        }
    }

    /**
     * 无数据时隐藏视图
     */
    protected void silenceError() {
        if (isShow) {
            if (errorView != null && mRootView != null) {
                // Saved visibilities are restored first, then the error view is detached and
                // dropped.
                isShowRootChild(mRootView, true);
                mRootView.removeView(errorView.getRootLayout());
                errorView = null;
            }
            isShow = false;
        }
    }

    /**
     * 显示或隐藏根视图的所有子视图
     *
     * @param isShow
     */
    private void isShowRootChild(ViewGroup mRootView, boolean isShow) {
        // Restoring gives each child back the visibility it had before showError.
        if (isShow) {
            for (Map.Entry<View, Integer> entry : savedVisibility.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            // Clearing releases the hidden views and lets the next hide pass start from an empty
            // map.
            savedVisibility.clear();
            return;
        }
        // Each child's current visibility is saved before it is set to GONE, so a child that was
        // INVISIBLE comes back INVISIBLE, not VISIBLE.
        int childCount = mRootView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mRootView.getChildAt(i);
            savedVisibility.put(child, child.getVisibility());
            child.setVisibility(View.GONE);
        }
    }

    /**
     * Filled by the hide pass and emptied by the restore pass, so it holds entries only while the
     * error view is shown.
     */
    private final Map<View, Integer> savedVisibility = new HashMap<>();

    /**
     * Holds the inflated empty-state layout with its image and text views.
     */
    private static class ErrorView {
        private View mNullLayout;
        private ImageView mNullIv;
        private TextView mNullTv;

        public ErrorView(Context context, ViewGroup rootView) {
            // With attachToRoot false, the layout gets layout params from rootView, but showError
            // adds it itself.
            mNullLayout = LayoutInflater.from(context).inflate(R.layout.fragment_basc_null, rootView, false);
            mNullIv = (ImageView) mNullLayout.findViewById(R.id.imageView);
            mNullTv = (TextView) mNullLayout.findViewById(R.id.textView);
        }

        public View getRootLayout() {
            return mNullLayout;
        }

        public ImageView getImageView() {
            return mNullIv;
        }

        public TextView getTextView() {
            return mNullTv;
        }
    }
}
