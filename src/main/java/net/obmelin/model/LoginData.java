package net.obmelin.model;

import com.brivorio.base_api.php.model.LoginModel;

/**
 * The login kept by the old screens (pref "key_account"): the LoginSipBean fields, read with
 * getAreaCode.
 */
public class LoginData extends LoginSipBean {

    public LoginData() {
    }

    public LoginData(LoginModel.DataBean dataBean) {
        super(dataBean);
    }

    public String getAreaCode() {
        return getArea_code();
    }
}
