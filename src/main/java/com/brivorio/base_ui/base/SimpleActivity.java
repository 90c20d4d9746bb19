/*
 * Activity base that creates a plain BasePresenter and serves as its own BaseView. Subclasses give
 * the layout id through setContentView(). Progress shows the loading dialog and completion hides
 * it, while onError hides it and logs the error.
 */
package com.brivorio.base_ui.base;

import android.content.Context;

import com.brivorio.base_ui.util.LogUtils;

/**
 * <p>Description: SimpleActivity</p>
 */
public abstract class SimpleActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    protected abstract int setContentView();

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(getApp());
    }

    @Override
    public int getRootViewId() {
        return setContentView();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void onCompleted() {
        hiddenLoading();
    }

    @Override
    public void onError(Throwable error) {
        hiddenLoading();
        LogUtils.e(error.getLocalizedMessage(), error);
    }


    public Context getContext() {
        return this;
    }
}
