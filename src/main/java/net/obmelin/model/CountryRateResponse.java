package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of didNumber/country/{id}/rate.
 */
@Data
public class CountryRateResponse {
    private int status;
    private String msg;
    private List<DIDCountryRate> data;
}
