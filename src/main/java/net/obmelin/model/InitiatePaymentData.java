package net.obmelin.model;

import lombok.Data;

/**
 * What the card screen needs to confirm a payment.
 */
@Data
public class InitiatePaymentData {
    private String publishableKey;
    private String clientSecrete;
    private String outOrderNumber;
    private String orderType;
    private Object amount;
    private String paymentId;
}
