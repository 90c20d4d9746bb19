package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * A DID number with its purchases and renewals.
 */
@Data
public class DIDNumberDetailsData {
    private String number;
    private String countryName;
    private String areaName;
    private String status;
    private String createdTime;
    private String expiryDate;
    private String holdEndDate;
    private List<DIDNumberDetails> detail;
}
