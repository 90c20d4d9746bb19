/*
 * ICCID record with holder, platform, creation details and a PlanPackage list; Lombok @Data
 * generates accessors, and unlike the other models here it is not Serializable.
 */
package net.obmelin.model;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Iccid {

    private String iccid;
    private String card_holder;
    private String platform;
    private String message;
    private String createdBy;
    private String createdAt;
    private String type;
    private String matter;
    private ArrayList<PlanPackage> plans;

    //是否勾选
    private boolean check = false;

}
