package net.obmelin.model;

import lombok.Data;

/**
 * A data-plan purchase or card top-up.
 */
@Data
public class DataCardHistoryData {
    private String amount;
    private String createTime;
    private String outOrderNumber;
    private String serviceStatus;
    private String planName;
    private String iccId;
    private String paymentStatus;
    private String paymentId;
}
