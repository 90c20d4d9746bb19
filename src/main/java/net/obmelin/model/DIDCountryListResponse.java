package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of didNumber/country.
 */
@Data
public class DIDCountryListResponse {
    private int status;
    private String msg;
    private List<DIDCountryListData> data;
}
