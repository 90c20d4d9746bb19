package net.obmelin.model;

import lombok.Data;

/**
 * A DID number the user owns.
 */
@Data
public class ClientDIDNumberData {
    private String id;
    private String number;
    private String countryName;
    private String areaName;
    private String status;
    private String countryid;
    private String areaid;
}
