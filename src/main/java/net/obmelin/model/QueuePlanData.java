package net.obmelin.model;

import lombok.Data;

/**
 * A data plan waiting on a card, with its order number and row id.
 */
@Data
public class QueuePlanData {
    private String orderNumber;
    private String id;
    private String countryCode;
    private String country;
    private String name;
    private String description;
    private String retailPrice;
    private String agentPrice;
    private String planData;
    private String createdAt;

    public String getmOrderNumber() {
        return orderNumber;
    }

    public String getmId() {
        return id;
    }
}
