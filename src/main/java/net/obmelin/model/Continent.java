package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * 大洲
 */
@Data
public class Continent {

    /*大洲*/
    private String continent;

    /*国家*/
    private List<CountryChild> countries;
}
