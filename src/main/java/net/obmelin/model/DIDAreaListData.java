package net.obmelin.model;

import lombok.Data;

/**
 * An area of a DID country.
 */
@Data
public class DIDAreaListData {
    private String id;
    private String areaName;
}
