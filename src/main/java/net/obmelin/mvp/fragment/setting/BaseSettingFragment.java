/*
 * Abstract base for setting screens that plugs a SettingPresenter into the bind-fragment base and
 * answers the ISettingView callbacks shown here with empty bodies, so a subclass overrides only
 * the ones it reacts to. It also offers helpers that open other setting screens by passing a fixed
 * code to getFragmentIntent and starting the returned Intent.
 */
package net.obmelin.mvp.fragment.setting;

import android.content.Intent;
import android.os.Bundle;

import net.obmelin.model.UserBean;
import net.obmelin.mvp.base.BaseBindFragment;
import net.obmelin.mvp.presenter.SettingPresenter;
import net.obmelin.mvp.view.ISettingView;

public abstract class BaseSettingFragment extends BaseBindFragment<ISettingView, SettingPresenter> implements ISettingView {

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void initUI() {

    }

    @Override
    public SettingPresenter createPresenter() {
        // Each call builds a new presenter around the application object returned by getApp().
        return new SettingPresenter(getApp());
    }

    protected void setTitleBarRightLayoutClickLogic() {

    }

    /*     复写  本类    界面逻辑方法      */
    @Override
    public void onModifUser(UserBean user) {

    }

    @Override
    public void onLadyShareQr(String qrCode) {

    }

    @Override
    public void getSearchRegister(Boolean isRegister, String nickname) {

    }

    @Override
    public void onCheckReg(boolean isSearch) {

    }

    @Override
    public void onLoginOut() {

    }

    @Override
    public void onSaveQr(String data) {

    }

    @Override
    public void onGetUid(String uid) {

    }

    /**
     * These four helpers differ only in the code given to getFragmentIntent; a subclass calls them
     * to navigate, and startSetAccount overrides a superclass method.
     */
    protected void startSetProfile() {
        Intent intent = getFragmentIntent(513);
        startActivity(intent);
    }

    @Override
    protected void startSetAccount() {
        Intent intent = getFragmentIntent(514);
        startActivity(intent);
    }

    protected void startSetCallType() {
        Intent intent = getFragmentIntent(528);
        startActivity(intent);
    }

    protected void startSetQrCode() {
        Intent intent = getFragmentIntent(530);
        startActivity(intent);
    }

    @Override
    public void onGetBalance(String balance) {

    }

    @Override
    public void onWxPay(String pay) {

    }

    @Override
    public void onPayPal(String url) {

    }

    @Override
    public void onGetUserInfo() {

    }
}
