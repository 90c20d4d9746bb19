/*
 * Gson wrapper around a card list that adds a message and a status. The data key fills a list of
 * CustomerStipeCardData; a missing key leaves each field null.
 */
package net.obmelin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerStipeCardResponse {

    @SerializedName("data")
    private List<CustomerStipeCardData> mData;
    @SerializedName("msg")
    private String mMsg;
    /**
     * Boxed Integer, so the status is null, not 0, when the key is absent.
     */
    @SerializedName("status")
    private Integer mStatus;

    public List<CustomerStipeCardData> getData() {
        return mData;
    }

    public void setData(List<CustomerStipeCardData> data) {
        mData = data;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Integer getStatus() {
        return mStatus;
    }

    public void setStatus(Integer status) {
        mStatus = status;
    }

}
