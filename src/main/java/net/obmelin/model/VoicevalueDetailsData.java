package net.obmelin.model;

import lombok.Data;

/**
 * A voice plan the user bought.
 */
@Data
public class VoicevalueDetailsData {
    private String countryCode;
    private String countryCount;
    private String countryName;
    private String planName;
    private String planPrice;
    private String planData;
    private String image;
    private String createdAt;
}
