/*
 * Gson model for one number entry, holding area and country codes, names, ids, map ids, the number
 * itself and a phone code. Every field has @Expose, so none is dropped even when Gson is set to
 * serialize only exposed fields. The accessors store and return values unchanged.
 */
package net.obmelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DIDNumberData {
    /**
     * All fields are Strings, so a JSON number in any of them arrives as its text; for example 212
     * becomes "212".
     */
    @SerializedName("area_code")
    @Expose
    private String areaCode;
    /**
     * Java field names do not all follow the JSON keys: areaid and countryid match their keys,
     * while areaName maps to area_name.
     */
    @SerializedName("areaid")
    @Expose
    private String areaid;
    @SerializedName("area_name")
    @Expose
    private String areaName;
    @SerializedName("area_map_id")
    @Expose
    private String areaMapId;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("countryid")
    @Expose
    private String countryid;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("country_map_id")
    @Expose
    private String countryMapId;
    /**
     * The number stays a string, so any leading zeros or symbols are kept as received.
     */
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("phone_code")
    @Expose
    private String phoneCode;

    /**
     * The accessors are listed in a different order from the fields, and none holds any logic.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getAreaMapId() {
        return areaMapId;
    }

    public void setAreaMapId(String areaMapId) {
        this.areaMapId = areaMapId;
    }

    public String getCountryMapId() {
        return countryMapId;
    }

    public void setCountryMapId(String countryMapId) {
        this.countryMapId = countryMapId;
    }
}
