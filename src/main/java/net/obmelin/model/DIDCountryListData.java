package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * A country that sells virtual (DID) numbers, with its prices.
 */
@Data
public class DIDCountryListData {
    private String id;
    private String name;
    private String code;
    private String phoneCode;
    private List<DIDCountryRate> rate;
}
