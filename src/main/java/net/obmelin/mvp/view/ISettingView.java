/*
 * Settings screen callbacks: user id, two payment result strings, user info and balance refresh,
 * profile update, logout, registration checks, a share QR path and a saved QR file path.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import net.obmelin.model.UserBean;

public interface ISettingView extends BaseView {
    void onGetUid(String uid);
    void onWxPay(String str);
    void onPayPal(String str);
    void onGetUserInfo();
    void onGetBalance(String s);
    void onModifUser(UserBean data);
    void onLoginOut();
    void getSearchRegister(Boolean register, String falg);
    void onCheckReg(boolean b);
    void onLadyShareQr(String path);

    void onSaveQr(String saveImageFromBase64ToFile);
}
