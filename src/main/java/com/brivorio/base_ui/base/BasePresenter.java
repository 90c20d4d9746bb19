/*
 * Presenter base that keeps the BaseApplication given by its creator and supplies BaseObserver.
 * BaseObserver is an RxJava Observer that passes each callback on to the attached view, or drops
 * it when no view is attached.
 */
package com.brivorio.base_ui.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * <p>Description: BasePresenter</p>
 */
public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

    private BaseApplication app;

    public BasePresenter(BaseApplication app) {
        this.app = app;
    }

    public BaseApplication getApp() {
        return app;
    }

    @Override
    public boolean isViewAttached() {
        // Logs the attachment state on every call, including every check made by BaseObserver.
        LogUtils.d("isViewAttached:" + super.isViewAttached());
        return super.isViewAttached();
    }

    /**
     * A non-static inner class, so each observer is tied to the presenter instance that created
     * it.
     */
    public abstract class BaseObserver<T> implements Observer<T> {

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // The view is fetched once and null-checked, so the view-taking callbacks only ever
            // receive a non-null view.
            if (BasePresenter.this.isViewAttached()) {
                V view = BasePresenter.this.getView();
                if (view != null) {
                    onSubscribe(view, d);
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (BasePresenter.this.isViewAttached()) {
                V view = BasePresenter.this.getView();
                if (view != null) {
                    onError(view, e);
                }
            }
        }

        @Override
        public void onComplete() {
            if (BasePresenter.this.isViewAttached()) {
                V view = BasePresenter.this.getView();
                if (view != null) {
                    onComplete(view);
                }
            }
        }

        @Override
        public void onNext(T value) {
            if (BasePresenter.this.isViewAttached()) {
                V view = BasePresenter.this.getView();
                if (view != null) {
                    onNext(view, value);
                }
            }
        }

        /**
         * These view-taking hooks are empty by default; only onNext(view, value) must be
         * implemented.
         */
        public void onSubscribe(V view, @NonNull Disposable d) {

        }

        public void onError(V view, @NonNull Throwable e) {

        }

        public void onComplete(V view) {

        }

        public abstract void onNext(V view, T value);
    }
}
