package net.obmelin.model;

import lombok.Data;

/**
 * An order of the order list.
 */
@Data
public class OrderListData {
    private String id;
    private String amount;
    private String createdTime;
    private String serviceStatus;
    private String outOrderNo;
    private String orderName;
    private String plan;
    private String planType;
    private String paymentStatus;
    private String paymentId;
}
