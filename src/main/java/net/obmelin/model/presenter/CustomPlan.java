/*
 * Serializable data holder for a custom plan record with Lombok-generated accessors; every field
 * is a String except the numeric value.
 */
package net.obmelin.model.presenter;

import java.io.Serializable;

import lombok.Data;

/**
 * 自定义plan
 */
@Data
public class CustomPlan implements Serializable {
    private String id;
    private String planId;
    private String planType;
    private String terminalType;
    private String availMb;
    private String availDays;
    private String planName;
    private String ecode;
    private String createdAt;
    private String usedAt;
    private String status;
    private String price;
    private double value;
}
