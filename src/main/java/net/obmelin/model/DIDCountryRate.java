package net.obmelin.model;

import lombok.Data;

/**
 * A price of a DID number: amount for validityValue days.
 */
@Data
public class DIDCountryRate {
    private String id;
    private String name;
    private String amount;
    private String validityValue;
}
