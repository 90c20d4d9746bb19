package net.obmelin.model;

import lombok.Data;

/**
 * The details of one order.
 */
@Data
public class OrderDataObject {
    private String paymentGateway;
    private String amount;
    private String orderName;
    private String outOrderNo;
    private String iccId;
    private String plan;
    private String didnumber;
    private String didamount;
    private String orderTime;
    private String expiryDate;
    private String paymentStatus;
    private String serviceStatus;
}
