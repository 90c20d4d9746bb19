/*
 * Base for Mosby MVP fragments whose view and presenter are BaseView and BasePresenter.
 * onCreateView inflates the layout from getRootViewId and lets the subclass bind and initialise
 * views. It then runs screen adaptation and keeps the view in rootView; onAfterContentView follows
 * later, in onActivityCreated. Loading dialog, toasts, permissions, the EventMsg subscription and
 * the empty-state view work as in the activity base but use the fragment's context, and
 * onDestroyView tears down the dialog, empty state and bus registration. A lazy-load hook calls
 * lazyLoad when the fragment turns visible to the user after a subclass has marked it prepared.
 */
package com.brivorio.base_ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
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

/**
 * <p>BaseFragment 类</p>
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> implements EasyPermissions.PermissionCallbacks {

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

    /**
     * Set to the host activity in onCreateView and null before that; the startActivity overloads
     * without a request code build their intents from it.
     */
    protected Context context;

    /**
     * Reassigned on every onCreateView, so getRootView returns the most recently inflated view.
     */
    private View rootView; // 缓存Fragment view

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getRootViewId(), container, false);
        // The inflated root is passed in because getView returns nothing until onCreateView has
        // returned.
        bindUI(rootView);
        initUI();
        ScreenAdapterTools.getInstance().loadView((ViewGroup) rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onAfterContentView runs here, after onCreateView and once the host activity's onCreate
        // has completed.
        super.onActivityCreated(savedInstanceState);

        /** 主要用于最后初始化 **/
        onAfterContentView(savedInstanceState);
    }

    /**
     * Null before the first onCreateView.
     */
    protected View getRootView() {
        return rootView;
    }

    protected abstract int getRootViewId();

    protected abstract void onAfterContentView(Bundle savedInstanceState);

    /**
     * 初始化控件，需要的初始值
     */
    protected void initUI() {
    }

    /**
     * 绑定控件
     */
    protected abstract void bindUI(View rootView);

    /**
     * @return 获取BaseApplication
     */
    public abstract BaseApplication getApp();

    /**
     * 加载框
     */
    private Dialog loadingDialog;

    /**
     * 加载框
     */
    protected void showLoading() {
        // Built from getContext, so the fragment must be attached; the dialog is reused until
        // onDestroyView clears it.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.BuilderLoading(getContext());
        }
        // The isShowing check keeps repeated calls from showing an already visible dialog again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 加载框
     */
    protected void hiddenLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void registerPermission(int permission, String... perms) {
        // Below API 23 the permissions are reported at once as granted; on API 23 and above
        // missing permissions are requested from the user.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || EasyPermissions.hasPermissions(getContext(), perms)) {
            hasPermission(permission, true, Arrays.asList(perms));
        } else {
            // The fragment's own requestPermissions routes the result to this fragment's
            // onRequestPermissionsResult below.
            requestPermissions(perms, permission);
        }
    }

    /**
     * Result hook for subclasses, reached either at once from registerPermission or from the
     * EasyPermissions callbacks; empty by default.
     */
    protected void hasPermission(int requestCode, boolean isPermission, List<String> perms) {
    }

    /**
     * Granted results reach hasPermission only for code 1 with two, code 2 with four or code 3
     * with two permissions; any other pair makes no granted call.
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
        // Any request code is forwarded, carrying only the denied permissions.
        hasPermission(requestCode, false, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw arrays into the granted and denied callbacks on this
        // fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 跳转Fragment
     *
     * @param containerViewId 容器ID
     * @param fragment        Fragment对象
     */
    public void replaceChildFragment(@IdRes int containerViewId, Fragment fragment) {
        // Uses the child fragment manager, so containerViewId must lie inside this fragment's
        // view.
        getChildFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    /**
     * 跳转Fragment
     *
     * @param containerViewId 容器ID
     * @param fragment        Fragment对象
     */
    public void addFragmentToStack(String tag, @IdRes int containerViewId, Fragment fragment) {
        // Adds to the host's fragment manager under tag and records the step on the back stack
        // with the same tag, so Back removes the added fragment.
        getFragmentManager().beginTransaction().addToBackStack(tag).add(containerViewId, fragment, tag).commit();
    }

    /**
     * 获取Intent对象
     */
    protected Intent getIntent() {
        // Needs an attached fragment, since getActivity is null otherwise.
        return getActivity().getIntent();
    }

    /**
     * 跳转activity不带参数
     *
     * @param mClass
     */
    protected void startActivity(Class<?> mClass) {
        // Builds the intent from the context field set in onCreateView, while the request-code
        // overloads use getActivity.
        startActivity(new Intent(context, mClass));
    }

    /**
     * 跳转activity带参数
     *
     * @param mClass
     * @param mBundle
     */
    protected void startActivity(Class<?> mClass, Bundle mBundle) {
        Intent intent = new Intent(context, mClass);
        startActivity(intent.putExtras(mBundle));
    }

    /**
     * 跳转activity带请求码
     *
     * @param mClass
     */
    protected void startActivity(Class<?> mClass, int requestCode) {
        Intent intent = new Intent(getActivity(), mClass);
        // Started through the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转activity带参数
     *
     * @param mClass
     * @param mBundle
     */
    protected void startActivity(Class<?> mClass, Bundle mBundle, int requestCode) {
        Intent intent = new Intent(getActivity(), mClass);
        startActivityForResult(intent.putExtras(mBundle), requestCode);
    }

    /**
     * getIntent
     *
     * @param mClass
     */
    protected Intent getIntent(Class<?> mClass) {
        return new Intent(getActivity(), mClass);
    }

    /**
     * finish
     */
    protected void finish() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 获得颜色
     *
     * @param colorRes
     * @return int
     */
    @ColorInt
    protected int getCompatColor(@ColorRes int colorRes) {
        // ContextCompat picks the theme-aware lookup where the platform supports it; getContext
        // must be non-null.
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * True while the empty-state view is attached, which makes showError and silenceError do
     * nothing on repeat calls.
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
     * Used only at the moment showError renders; set it beforehand.
     */
    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * A value of 0 hides the ImageView when the view is rendered.
     */
    public void setShowImage(@DrawableRes int showImage) {
        this.showImage = showImage;
    }

    /**
     * 无数据时显示视图
     */
    protected ErrorView showError(@NonNull ViewGroup rootView) {
        // A repeat call while shown returns the existing ErrorView and ignores the new rootView.
        if (!isShow) {
            mRootView = rootView;
            // The children are hidden before the error view is added, so it is not saved or hidden
            // with them.
            isShowRootChild(mRootView, false);
            if (errorView == null) {
                errorView = new ErrorView(getContext(), this.mRootView);
            }
            rootView.addView(errorView.getRootLayout());
            onRendering();
            isShow = true;
        }
        return errorView;
    }

    /**
     * Null or empty text hides the TextView and image 0 hides the ImageView; the settings apply
     * only to the ErrorView just inflated.
     */
    private void onRendering() {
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
                // Visibilities come back first, then the error view is removed and dropped so the
                // next showError inflates a new one.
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
            savedVisibility.clear();
            return;
        }
        // Saves each child's visibility before hiding it; a child that was GONE stays GONE after
        // restore.
        int childCount = mRootView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mRootView.getChildAt(i);
            savedVisibility.put(child, child.getVisibility());
            child.setVisibility(View.GONE);
        }
    }

    /**
     * Holds entries only between the hide and restore passes, keyed by the hidden child views.
     */
    private final Map<View, Integer> savedVisibility = new HashMap<>();

    @Override
    public void onDestroyView() {
        // Cleanup runs while the view still exists. The dialog is nulled so a recreated view
        // builds a new one from the current context.
        silenceError();
        hiddenLoading();
        loadingDialog = null;
        super.onDestroyView();

        // A fragment whose view is gone stops receiving events; isResponse keeps its value, so
        // setResponse(true) registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*** 回调处理 **/
    protected void onResponse(EventMsg eventMsg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHashEvent(EventMsg msg) {
        // Called on the main thread; events are ignored while isResponse is false.
        if (isResponse) onResponse(msg);
    }

    public boolean isResponse() {
        return this.isResponse;
    }

    /**
     * Registers or unregisters on the default EventBus to match the flag; a repeat call with the
     * same value changes nothing.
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
     * Never set in this class; a subclass must set it true, or onVisible never calls lazyLoad.
     */
    protected boolean isPrepared;

    private boolean isVisible; // 标记Fragment是否可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // After super stores the hint, it is read back, and each call fires either onVisible or
        // onInvisible even if the value did not change.
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Both flags must be true. A hint that arrives before isPrepared is set is skipped, and
     * nothing here calls onVisible again later.
     */
    protected void onVisible() {
        if (isPrepared && isVisible)
            lazyLoad();
    }

    protected void lazyLoad() {
    }

    protected void onInvisible() {
    }

    /**
     * Reflects the last setUserVisibleHint call and is false until one arrives.
     */
    public boolean getVisible() {
        return isVisible;
    }

    /**
     * 显示内容Toast
     *
     * @param text 字符串资源
     */
    protected void showToast(@StringRes int text) {
        // -1 shows nothing; other ids go to ToastUtils with the fragment's context.
        if (text != -1)
            ToastUtils.showToast(getContext(), text);
    }

    /**
     * 显示内容Toast
     *
     * @param text 字符串资源
     */
    protected void showLongToast(@StringRes int text) {
        ToastUtils.showToast(getContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * 显示内容Toast
     *
     * @param text 内容
     */
    protected void showToast(CharSequence text) {
        ToastUtils.showToast(getContext(), text);
    }

    /**
     * 显示回调Toast
     *
     * @param text 内容
     */
    protected void showCallBackToast(CharSequence text) {
        // Builds a long toast itself and centres it on screen instead of going through ToastUtils.
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示内容Toast
     *
     * @param text 内容
     */
    protected void showLongToast(CharSequence text) {
        ToastUtils.showToast(getContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * Keeps the inflated empty-state layout and its image and text views together.
     */
    private static class ErrorView {
        private View mNullLayout;
        private ImageView mNullIv;
        private TextView mNullTv;

        public ErrorView(Context context, ViewGroup rootView) {
            // Not attached on inflate; showError adds the layout to rootView itself.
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
