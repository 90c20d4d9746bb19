package net.obmelin.model;

import lombok.Data;

/**
 * A purchase or renewal of a DID number.
 */
@Data
public class DIDNumberDetails {
    private String amount;
    private String createdAt;
    private String expiryDate;
    private String transactionid;
    private String serviceStatus;
    private String type;
    private String paymentStatus;
}
