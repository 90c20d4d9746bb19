/*
 * Response model whose payload describes a client after login: three Double amounts, an Integer
 * client id and type, and strings for login, password, area code, phone and token. Most setters
 * return the DataBean, so several fields can be set in one chained expression. setClientType
 * returns void and so ends any chain.
 */
package com.brivorio.base_api.php.model;

public class LoginModel extends BaseModel<LoginModel.DataBean> {


    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    /**
     * Every field is boxed and may be null when the payload leaves it out. Unboxing getIdClient or
     * getClientType into an int would then throw.
     */
    public static class DataBean {

        private Double accountState;
        private Double creditAllowed;
        private Double creditBalance;
        private Integer idClient;
        private Integer clientType;
        private String login;
        private String password;
        private String area_code;
        private String phone;
        private String token;

        public Double getAccountState() {
            return accountState;
        }

        /**
         * Returning this lets calls chain. For example, new
         * DataBean().setAccountState(1.0).setCreditAllowed(2.0) yields one bean with both values
         * set.
         */
        public DataBean setAccountState(Double accountState) {
            this.accountState = accountState;
            return this;
        }

        public Double getCreditAllowed() {
            return creditAllowed;
        }

        public DataBean setCreditAllowed(Double creditAllowed) {
            this.creditAllowed = creditAllowed;
            return this;
        }

        public Double getCreditBalance() {
            return creditBalance;
        }

        public DataBean setCreditBalance(Double creditBalance) {
            this.creditBalance = creditBalance;
            return this;
        }

        public Integer getIdClient() {
            return idClient;
        }

        public DataBean setIdClient(Integer idClient) {
            this.idClient = idClient;
            return this;
        }

        public Integer getClientType() {
            return clientType;
        }

        /**
         * This setter returns nothing, so it cannot sit in the middle of a chain such as
         * setLogin(a).setClientType(1).setPhone(b). Call it as a separate statement.
         */
        public void setClientType(Integer clientType) {
            this.clientType = clientType;
        }

        public String getLogin() {
            return login;
        }

        public DataBean setLogin(String login) {
            this.login = login;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public DataBean setPassword(String password) {
            this.password = password;
            return this;
        }

        public String getArea_code() {
            return area_code;
        }

        public DataBean setArea_code(String area_code) {
            this.area_code = area_code;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        public DataBean setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public String getToken() {
            return token;
        }

        public DataBean setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
