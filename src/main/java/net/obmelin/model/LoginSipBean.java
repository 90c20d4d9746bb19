/*
 * Session holder for a logged-in client, built from a login data bean, with its three balance
 * figures refreshable from a balance data bean. The setters return this so calls can be chained.
 * Only the constructor and upDataBalance read the beans, and both copy values across without
 * checking them.
 */
package net.obmelin.model;

import com.brivorio.base_api.php.model.BalanceModel;
import com.brivorio.base_api.php.model.LoginModel;

public class LoginSipBean {
    private Double accountState;
    private Double creditAllowed;
    private Double creditBalance;
    private Integer idClient;
    private Integer clientType;
    /**
     * The only public field; the others are reachable only through accessors.
     */
    public String login;
    private String password;
    private String area_code;
    private String phone;
    private String token;

    /**
     * The text lists all ten fields in declaration order, each quoted, with null printed as
     * 'null'; for example creditBalance 2.5 appears as creditBalance='2.5'.
     */
    @Override
    public String toString() {
        return "LoginSipBean{" +
                "accountState='" + accountState + '\'' +
                ", creditAllowed='" + creditAllowed + '\'' +
                ", creditBalance='" + creditBalance + '\'' +
                ", idClient='" + idClient + '\'' +
                ", clientType='" + clientType + '\'' +
                ", login='" + login + '\'' +
                ", password='" + password + '\'' +
                ", area_code='" + area_code + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Copies the ten fields one by one through the setters; a null dataBean throws
     * NullPointerException at the first getter.
     */
    public LoginSipBean(LoginModel.DataBean dataBean) {
        setAccountState(dataBean.getAccountState());
        setCreditAllowed(dataBean.getCreditAllowed());
        setCreditBalance(dataBean.getCreditBalance());
        setIdClient(dataBean.getIdClient());
        setClientType(dataBean.getClientType());
        setLogin(dataBean.getLogin());
        setPassword(dataBean.getPassword());
        setArea_code(dataBean.getArea_code());
        setPhone(dataBean.getPhone());
        setToken(dataBean.getToken());
    }

    /**
     * Overwrites only accountState, creditAllowed and creditBalance, leaving the login, token and
     * other fields as they were.
     */
    public void upDataBalance(BalanceModel.DataBean dataBean){
        setAccountState(dataBean.getAccountState());
        setCreditAllowed(dataBean.getCreditAllowed());
        setCreditBalance(dataBean.getCreditBalance());
    }

    /**
     * Leaves every field null, so a caller fills it through the chained setters.
     */
    public LoginSipBean() {
    }

    public Double getAccountState() {
        return accountState;
    }

    /**
     * Returns this, so calls chain, for example new LoginSipBean().setPhone(p).setToken(t).
     */
    public LoginSipBean setAccountState(Double accountState) {
        this.accountState = accountState;
        return this;
    }

    public Double getCreditAllowed() {
        return creditAllowed;
    }

    public LoginSipBean setCreditAllowed(Double creditAllowed) {
        this.creditAllowed = creditAllowed;
        return this;
    }

    public Double getCreditBalance() {
        return creditBalance;
    }

    public LoginSipBean setCreditBalance(Double creditBalance) {
        this.creditBalance = creditBalance;
        return this;
    }

    public Integer getIdClient() {
        return idClient;
    }

    public LoginSipBean setIdClient(Integer idClient) {
        this.idClient = idClient;
        return this;
    }

    public Integer getClientType() {
        return clientType;
    }

    public LoginSipBean setClientType(Integer clientType) {
        this.clientType = clientType;
        return this;
    }

    public String getLogin() {
        return login;
    }

    public LoginSipBean setLogin(String login) {
        this.login = login;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginSipBean setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getArea_code() {
        return area_code;
    }

    public LoginSipBean setArea_code(String area_code) {
        this.area_code = area_code;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public LoginSipBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LoginSipBean setToken(String token) {
        this.token = token;
        return this;
    }

}
