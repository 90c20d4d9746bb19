/*
 * Gson model of one card record: each @SerializedName maps a snake_case JSON key to an m-prefixed
 * field. The getters and setters only pass values through, so a key missing from the JSON leaves
 * its field null. The one field without an annotation, ischecked, is a local flag that starts
 * false, and Gson reads and writes it under its own name.
 */
package net.obmelin.model;

import com.google.gson.annotations.SerializedName;

public class CustomerStipeCardData {

    /**
     * The address_* keys map one-to-one to String fields, and a key absent from the JSON leaves
     * its field null.
     */
    @SerializedName("address_city")
    private String mAddressCity;
    @SerializedName("address_country")
    private String mAddressCountry;
    @SerializedName("address_line1")
    private String mAddressLine1;
    /**
     * The *_check values are kept as raw strings and are never interpreted in this class.
     */
    @SerializedName("address_line1_check")
    private String mAddressLine1Check;
    @SerializedName("address_line2")
    private String mAddressLine2;
    @SerializedName("address_state")
    private String mAddressState;
    @SerializedName("address_zip")
    private String mAddressZip;
    @SerializedName("address_zip_check")
    private String mAddressZipCheck;
    /**
     * Declared as Object, so Gson fills it with its generic form: a JSON object becomes a map, an
     * array a list, and a number a Double.
     */
    @SerializedName("available_payout_methods")
    private Object mAvailablePayoutMethods;
    @SerializedName("brand")
    private String mBrand;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("cvc_check")
    private String mCvcCheck;
    /**
     * Boxed Boolean, so it can hold three states: true, false, or null when the key is absent.
     */
    @SerializedName("default_for_currency")
    private Boolean mDefaultForCurrency;
    @SerializedName("deleted")
    private Boolean mDeleted;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("dynamic_last4")
    private String mDynamicLast4;
    /**
     * Integer for exp_month and exp_year, so each is null when its key is absent and must be
     * checked before unboxing.
     */
    @SerializedName("exp_month")
    private Integer mExpMonth;
    @SerializedName("exp_year")
    private Integer mExpYear;
    @SerializedName("fingerprint")
    private String mFingerprint;
    @SerializedName("funding")
    private String mFunding;
    /**
     * The record's id is kept as an opaque string; this class never compares or parses it.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("iin")
    private String mIin;
    @SerializedName("issuer")
    private String mIssuer;
    @SerializedName("last4")
    private String mLast4;
    @SerializedName("name")
    private String mName;
    /**
     * Also an untyped Object, with the same generic Gson form as mAvailablePayoutMethods.
     */
    @SerializedName("recipient")
    private Object mRecipient;
    @SerializedName("three_d_secure")
    private Object mThreeDSecure;
    @SerializedName("tokenization_method")
    private String mTokenizationMethod;

    /**
     * Not annotated, so Gson uses the key "ischecked"; it defaults to false when that key is
     * absent.
     */
    private boolean ischecked=false;

    /**
     * The getter name keeps the field name after the "is" prefix, so it reads isIschecked.
     */
    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getAddressCity() {
        return mAddressCity;
    }

    public void setAddressCity(String addressCity) {
        mAddressCity = addressCity;
    }

    public String getAddressCountry() {
        return mAddressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        mAddressCountry = addressCountry;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        mAddressLine1 = addressLine1;
    }

    public String getAddressLine1Check() {
        return mAddressLine1Check;
    }

    public void setAddressLine1Check(String addressLine1Check) {
        mAddressLine1Check = addressLine1Check;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        mAddressLine2 = addressLine2;
    }

    public String getAddressState() {
        return mAddressState;
    }

    public void setAddressState(String addressState) {
        mAddressState = addressState;
    }

    public String getAddressZip() {
        return mAddressZip;
    }

    public void setAddressZip(String addressZip) {
        mAddressZip = addressZip;
    }

    public String getAddressZipCheck() {
        return mAddressZipCheck;
    }

    public void setAddressZipCheck(String addressZipCheck) {
        mAddressZipCheck = addressZipCheck;
    }

    /**
     * Returns whatever generic structure Gson built, so callers must cast or inspect its type.
     */
    public Object getAvailablePayoutMethods() {
        return mAvailablePayoutMethods;
    }

    public void setAvailablePayoutMethods(Object availablePayoutMethods) {
        mAvailablePayoutMethods = availablePayoutMethods;
    }

    public String getBrand() {
        return mBrand;
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getCvcCheck() {
        return mCvcCheck;
    }

    public void setCvcCheck(String cvcCheck) {
        mCvcCheck = cvcCheck;
    }

    /**
     * Unboxing this null value into a boolean throws NullPointerException, so callers test it
     * first; getDeleted works the same way.
     */
    public Boolean getDefaultForCurrency() {
        return mDefaultForCurrency;
    }

    public void setDefaultForCurrency(Boolean defaultForCurrency) {
        mDefaultForCurrency = defaultForCurrency;
    }

    public Boolean getDeleted() {
        return mDeleted;
    }

    public void setDeleted(Boolean deleted) {
        mDeleted = deleted;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDynamicLast4() {
        return mDynamicLast4;
    }

    public void setDynamicLast4(String dynamicLast4) {
        mDynamicLast4 = dynamicLast4;
    }

    /**
     * Returns null when exp_month was missing; getExpYear behaves the same way.
     */
    public Integer getExpMonth() {
        return mExpMonth;
    }

    public void setExpMonth(Integer expMonth) {
        mExpMonth = expMonth;
    }

    public Integer getExpYear() {
        return mExpYear;
    }

    public void setExpYear(Integer expYear) {
        mExpYear = expYear;
    }

    public String getFingerprint() {
        return mFingerprint;
    }

    public void setFingerprint(String fingerprint) {
        mFingerprint = fingerprint;
    }

    public String getFunding() {
        return mFunding;
    }

    public void setFunding(String funding) {
        mFunding = funding;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIin() {
        return mIin;
    }

    public void setIin(String iin) {
        mIin = iin;
    }

    public String getIssuer() {
        return mIssuer;
    }

    public void setIssuer(String issuer) {
        mIssuer = issuer;
    }

    public String getLast4() {
        return mLast4;
    }

    public void setLast4(String last4) {
        mLast4 = last4;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Like getAvailablePayoutMethods, returns Gson's generic structure or null.
     */
    public Object getRecipient() {
        return mRecipient;
    }

    public void setRecipient(Object recipient) {
        mRecipient = recipient;
    }

    public Object getThreeDSecure() {
        return mThreeDSecure;
    }

    public void setThreeDSecure(Object threeDSecure) {
        mThreeDSecure = threeDSecure;
    }

    public String getTokenizationMethod() {
        return mTokenizationMethod;
    }

    public void setTokenizationMethod(String tokenizationMethod) {
        mTokenizationMethod = tokenizationMethod;
    }

}
