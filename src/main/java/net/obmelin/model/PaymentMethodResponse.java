/*
 * Gson wrapper around a list of payment methods, plus a message and a status.
 */
package net.obmelin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethodResponse {

    @SerializedName("data")
    private List<PaymentMethodData> mData;
    @SerializedName("msg")
    private String mMsg;
    /**
     * A primitive int, so a missing status reads as 0, not null.
     */
    @SerializedName("status")
    private int mStatus;

    public List<PaymentMethodData> getData() {
        return mData;
    }

    public void setData(List<PaymentMethodData> data) {
        mData = data;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

}
