package net.obmelin.model;

import lombok.Data;

/**
 * Reply of initiatePayment for a card payment.
 */
@Data
public class InitiatePaymentResponse {
    private int status;
    private String msg;
    private InitiatePaymentData data;
}
