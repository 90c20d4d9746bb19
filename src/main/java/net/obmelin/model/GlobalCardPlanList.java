package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * A data plan; data is its volume in MB, listStatus marks the row the user picked.
 */
@Data
public class GlobalCardPlanList {
    private String planId;
    private String planName;
    private String planPrice;
    private String data;
    private String description;
    private String zoneName;
    private String validPeriod;
    private List<String> planCountry;
    private int listStatus;
}
