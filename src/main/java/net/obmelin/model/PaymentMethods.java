/*
 * Serializable entry with Lombok-generated accessors; isSelect starts false, so a new instance is
 * unselected.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaymentMethods implements Serializable {

    private int id;
    private String image;
    private boolean isSelect = false;
    private String name;
    private String mchCode;
}
