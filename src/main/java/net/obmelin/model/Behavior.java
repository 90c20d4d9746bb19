/*
 * Lombok data holder for a code, a name, a low price kept as text and a discount flag.
 */
package net.obmelin.model;

import lombok.Data;

@Data
public class Behavior {

    private String code;
    private String name;
    private String lowPrice;
    private boolean isDiscount;
}
