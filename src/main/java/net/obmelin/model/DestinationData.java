package net.obmelin.model;

import lombok.Data;

/**
 * A destination country of the data plans.
 */
@Data
public class DestinationData {
    private String name;
    private String thumbImage;
    private String code;
}
