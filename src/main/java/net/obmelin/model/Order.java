/*
 * Holds one order's fields as strings; Lombok's @Data generates accessors, equals, hashCode and
 * toString, and Serializable permits Java serialization.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Order implements Serializable {

    String planName;
    String product;
    String id;
    String[] countries;
    String orderType;
    String terminalType;
    String terminal;
    /**
     * Amounts, sizes and day counts stay text, so callers must parse them before any arithmetic.
     */
    String amount;
    String createdAt;
    String payment;
    String planId;
    String machineCode;
    String esimIccid;

    String orderNo;
    String trafficMb;
    String periodDays;
    String status;
    String image;

    String plan_data;
    String day;
    String eCode;
    String i18nName;

    String  availDays;
    String availMb;

}
