/*
 * Gson wrapper around a list of IccIdListMainData, plus a message and a status.
 */
package net.obmelin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IccIdListResponse {
    @SerializedName("data")
    private List<IccIdListMainData> mData;
    @SerializedName("msg")
    private String mMsg;
    /**
     * A Long here, so a missing status reads as null, not 0.
     */
    @SerializedName("status")
    private Long mStatus;

    public List<IccIdListMainData> getData() {
        return mData;
    }

    public void setData(List<IccIdListMainData> data) {
        mData = data;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

}
