/*
 * Gson-mapped contact entry with an identifier, two Integer flags, a full name and a list of
 * myMobileModel items under the JSON key MobileModel. The list starts empty rather than null, but
 * setMobileModel can replace it with any list, null included. compareTo orders instances by
 * identifier, so sorting a list of them arranges it by ascending identifier.
 */
package com.brivorio.base_api.php.model.ContactSync.Test;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContactsSyncRequest implements Comparable<ContactsSyncRequest> {

    @SerializedName("identifier")
    private Long identifier;
    @SerializedName("flag")
    private Integer flag;
    /**
     * The wire key comes from the annotation rather than from the field name. Renaming the field
     * or its accessors therefore leaves the JSON format unchanged.
     */
    @SerializedName("pbSyncContactFlag")
    private Integer pbSyncConatctFlag;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("MobileModel")
    private List<myMobileModel> MobileModel = new ArrayList<>();

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getPbSyncConatctFlag() {
        return pbSyncConatctFlag;
    }

    public void setPbSyncConatctFlag(Integer pbSyncConatctFlag) {
        this.pbSyncConatctFlag = pbSyncConatctFlag;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public List<myMobileModel> getMobileModel() {
        return MobileModel;
    }

    public void setMobileModel(List<myMobileModel> MobileModel) {
        this.MobileModel = MobileModel;
    }

    /**
     * Long.compare takes primitive longs, so a null identifier on either side throws
     * NullPointerException when unboxed. For identifiers 5 and 12 the result is negative, so 5
     * sorts first.
     */
    @Override
    public int compareTo(ContactsSyncRequest another) {
        return Long.compare(this.getIdentifier(), another.getIdentifier());
    }
}
