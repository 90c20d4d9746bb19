/*
 * Holds one plan package record as a serializable bean. Lombok's @Data generates accessors,
 * equals, hashCode and toString from every field below, so adding or renaming a field changes
 * those generated methods.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlanPackage implements Serializable {
    private String plan_name; // 套餐名称,
    private String plan_price; // 卡金额,
    private String data;
    private String image;
    private String average;
    private String name;
    private String planData;
    private String end_date;
    private String period;//有效期
    private String paidAt;
    private String activateId;
    /**
     * Starts true, so a new instance counts as enabled until set otherwise; Lombok names its
     * getter isPlanOfEnable.
     */
    private boolean planOfEnable = true;
    private String planName;
    private String planCode;
    private int sim_plan_id;//套餐id
    private String plan_code;
    private String continentId;
    private String type;
    private String remark;
    private double plan_total_data;//总流量
    private double totalData;//剩余流量
    private double usedData;//已使用流量
    private String startAt;
    private String iccid;
    private String orderNum;
    private String status;
    private String over_at;
    private String overday;
    private int giftTime;
    private String endAt;
    private String material_iccid;
    private String plan_id;
    /**
     * Lombok keeps the is prefix on this boolean, generating isCheck() and setCheck() rather than
     * getIsCheck().
     */
    private boolean isCheck = false;
    private String id;
    private String code;
    private String country_id;
    private String country_count;
    private boolean flag;
    private String expireTime;
    private String templateId; //apple订阅参数
    private String threeYards;//apple订阅参数
    private String cardNo;//apple订阅参数
}
