/*
 * Response model whose payload holds three boxed Double amounts, read and written through plain
 * getters and setters. getData hands back the payload field directly, so it stays null until
 * something assigns it.
 */
package com.brivorio.base_api.php.model;

public class BalanceModel extends BaseModel<BalanceModel.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    /**
     * The amounts are boxed Doubles, so any of them can be null, and unboxing a null one into a
     * double throws NullPointerException.
     */
    public static class DataBean {

        private Double accountState;
        private Double creditAllowed;
        private Double creditBalance;

        public Double getAccountState() {
            return accountState;
        }

        public void setAccountState(Double accountState) {
            this.accountState = accountState;
        }

        public Double getCreditAllowed() {
            return creditAllowed;
        }

        public void setCreditAllowed(Double creditAllowed) {
            this.creditAllowed = creditAllowed;
        }

        public Double getCreditBalance() {
            return creditBalance;
        }

        public void setCreditBalance(Double creditBalance) {
            this.creditBalance = creditBalance;
        }
    }
}
