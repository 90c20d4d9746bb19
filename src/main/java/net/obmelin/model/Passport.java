/*
 * Holds a passport number and name parts, with @Data accessors and Java serialization.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Passport implements Serializable {

    private String passportNumber;
    private String surname;
    private String givenName;

}
