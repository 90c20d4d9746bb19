/*
 * Plain holder for one mobile entry: a type string, a content string and an Integer sync flag,
 * plus an open map for extra named values. setAdditionalProperty adds a key or replaces it if
 * present. getAdditionalProperties returns the map itself rather than a copy, so changes made
 * through it change this object.
 */
package com.brivorio.base_api.php.model.ContactSync;

import java.util.HashMap;
import java.util.Map;

public class MobileModel {

    private String mobileType;
    private String mobileContent;
    private Integer syncFlag;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getMobileContent() {
        return mobileContent;
    }

    public void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    public Integer getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(Integer syncFlag) {
        this.syncFlag = syncFlag;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
