/*
 * Shared base for the profile-setting screens: it builds a SetProfitPresenter from the application
 * object and gives empty handlers for the three presenter callbacks, so each subclass overrides
 * only the results it reacts to.
 */
package net.obmelin.mvp.activity.profit;

import android.support.annotation.NonNull;

import net.obmelin.model.UserBean;
import net.obmelin.model.enity.VerCodeBean;
import net.obmelin.mvp.base.BaseBindActivity;
import net.obmelin.mvp.presenter.SetProfitPresenter;
import net.obmelin.mvp.view.ISetProfitView;

public abstract class BaseSetProfitActivity extends BaseBindActivity<ISetProfitView, SetProfitPresenter> implements ISetProfitView{
    @NonNull
    @Override
    public SetProfitPresenter createPresenter() {
        return new SetProfitPresenter(getApp());
    }

    @Override
    public void onVerCode(VerCodeBean bean) {
    }

    @Override
    public void onModifUser(UserBean bean) {
    }

    @Override
    public void onModifPassword(boolean success) {
    }
}
