package net.obmelin.model;

import lombok.Data;

/**
 * A top-up of the voice balance.
 */
@Data
public class RechergeRecordData {
    private String outOrderNo;
    private String amount;
    private String createdAt;
}
