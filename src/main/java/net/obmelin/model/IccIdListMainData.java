/*
 * Gson model for one list item: holder, code, creation time, id, material iccid, message, and a
 * nested IccIdListData under the data key. It also carries a public ischecked flag that starts
 * false.
 */
package net.obmelin.model;

import com.google.gson.annotations.SerializedName;

public class IccIdListMainData {

    @SerializedName("card_holder")
    private String mCardHolder;
    @SerializedName("code")
    private Long mCode;
    @SerializedName("create_time")
    private String mCreateTime;
    /**
     * A nested object that Gson builds as an IccIdListData; it is null when the key is missing.
     */
    @SerializedName("data")
    private IccIdListData mData;
    @SerializedName("id")
    private String mId;
    @SerializedName("material_iccid")
    private String mMaterialIccid;
    @SerializedName("message")
    private String mMessage;

    /**
     * Refers to the field declared further down, which Java allows.
     */
    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    /**
     * Public and unannotated, so code can set it directly and Gson maps it under "ischecked".
     */
    public boolean ischecked=false;

    public String getCardHolder() {
        return mCardHolder;
    }

    public void setCardHolder(String cardHolder) {
        mCardHolder = cardHolder;
    }

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public IccIdListData getData() {
        return mData;
    }

    public void setData(IccIdListData data) {
        mData = data;
    }

    public String getMaterialIccid() {
        return mMaterialIccid;
    }

    public void setMaterialIccid(String materialIccid) {
        mMaterialIccid = materialIccid;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * The accessors for mId are named getmId and setmId, not getId.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

}
