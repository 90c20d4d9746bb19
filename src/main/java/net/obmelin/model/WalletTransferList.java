package net.obmelin.model;

import lombok.Data;

/**
 * A wallet movement of an order.
 */
@Data
public class WalletTransferList {
    private String amount;
    private String createdAt;
    private String transfer;
}
