/*
 * Gson model for one entry's plan details: a current-plan flag, two iccid strings, the plan name,
 * total and remaining data, status, and term start and end. Every field is boxed, so each one is
 * null when its key is absent. The accessors only pass values through.
 */
package net.obmelin.model;

import com.google.gson.annotations.SerializedName;

public class IccIdListData {

    /**
     * Three states: true, false, or null when has_current_plan is missing.
     */
    @SerializedName("has_current_plan")
    private Boolean mHasCurrentPlan;
    @SerializedName("iccid")
    private String mIccid;
    @SerializedName("material_iccid")
    private String mMaterialIccid;
    @SerializedName("plan_name")
    private String mPlanName;
    /**
     * Double, so a JSON integer such as 5 reads as 5.0; no unit is applied here.
     */
    @SerializedName("plan_total_data")
    private Double mPlanTotalData;
    /**
     * Compared with nothing here; any arithmetic against mPlanTotalData is left to callers, who
     * must handle null.
     */
    @SerializedName("remaining_data")
    private Double mRemainingData;
    /**
     * Kept as a string here, while IccIdListResponse keeps its status as a Long.
     */
    @SerializedName("status")
    private String mStatus;
    /**
     * Term times stay as raw strings and are never parsed in this class.
     */
    @SerializedName("term_end_time")
    private String mTermEndTime;
    @SerializedName("term_start_time")
    private String mTermStartTime;

    public Boolean getHasCurrentPlan() {
        return mHasCurrentPlan;
    }

    public void setHasCurrentPlan(Boolean hasCurrentPlan) {
        mHasCurrentPlan = hasCurrentPlan;
    }

    public String getIccid() {
        return mIccid;
    }

    public void setIccid(String iccid) {
        mIccid = iccid;
    }

    public String getMaterialIccid() {
        return mMaterialIccid;
    }

    public void setMaterialIccid(String materialIccid) {
        mMaterialIccid = materialIccid;
    }

    public String getPlanName() {
        return mPlanName;
    }

    public void setPlanName(String planName) {
        mPlanName = planName;
    }

    public Double getPlanTotalData() {
        return mPlanTotalData;
    }

    public void setPlanTotalData(Double planTotalData) {
        mPlanTotalData = planTotalData;
    }

    public Double getRemainingData() {
        return mRemainingData;
    }

    public void setRemainingData(Double remainingData) {
        mRemainingData = remainingData;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getTermEndTime() {
        return mTermEndTime;
    }

    public void setTermEndTime(String termEndTime) {
        mTermEndTime = termEndTime;
    }

    public String getTermStartTime() {
        return mTermStartTime;
    }

    public void setTermStartTime(String termStartTime) {
        mTermStartTime = termStartTime;
    }

}
