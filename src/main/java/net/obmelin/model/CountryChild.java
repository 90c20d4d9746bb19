/*
 * Lombok data holder pairing a country code with a discount flag.
 */
package net.obmelin.model;

import lombok.Data;

/*国家*/
@Data
public class CountryChild {

    private String code;

    private boolean isDiscount;

}
