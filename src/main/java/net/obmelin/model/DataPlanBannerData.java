package net.obmelin.model;

import lombok.Data;

/**
 * A banner image of the data-plan tab.
 */
@Data
public class DataPlanBannerData {
    private String image;
}
