/*
 * Gson-mapped holder pairing a Long pmid with a list of data items. The SerializedName annotations
 * tie the m-prefixed fields to the JSON keys pmid and data.
 */
package com.brivorio.base_api.php.model.ContactSync;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RData {

    @SerializedName("pmid")
    private Long mPmid;
    @SerializedName("data")
    private List<data> mData;

    public List<data> getData() {
        return mData;
    }

    public void setData(List<data> data) {
        this.mData = data;
    }

    public Long getPmid() {
        return mPmid;
    }

    public void setPmid(Long pmid) {
        this.mPmid = pmid;
    }

}
