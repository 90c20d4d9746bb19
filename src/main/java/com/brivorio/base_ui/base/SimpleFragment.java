/*
 * Binds a fragment to a BasePresenter built from getApp() and maps the view callbacks onto the
 * loading indicator: showProgress shows it, and onCompleted and onError hide it.
 */
package com.brivorio.base_ui.base;

import com.brivorio.base_ui.util.LogUtils;

/**
 * The fragment twin of SimpleActivity: a BaseFragment with the plain presenter.
 */
public abstract class SimpleFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> implements BaseView {

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(getApp());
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
        // LogUtils passes the message through String.valueOf, so a throwable without a localized
        // message still logs as "null" together with its stack trace.
        LogUtils.e(error.getLocalizedMessage(), error);
    }
}
