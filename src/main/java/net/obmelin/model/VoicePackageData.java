package net.obmelin.model;

import lombok.Data;

/**
 * A voice plan for sale; longDescription is HTML.
 */
@Data
public class VoicePackageData {
    private String id;
    private String name;
    private String planPrice;
    private String planData;
    private String countryName;
    private String description;
    private String longDescription;
    private String image;
    private String code;
}
