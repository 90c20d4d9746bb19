package net.obmelin.mvp.activity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import net.obmelin.mvp.base.BaseBindActivity;

/**
 * Base of the call screen: the ButterKnife-bound MVP activity.
 */
public abstract class BaseCallActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseBindActivity<V, P> {
}
