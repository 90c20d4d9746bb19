/*
 * Serializable Lombok holder for a boolean msg flag and a localtime string.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UpdateMsg implements Serializable {
    private boolean msg;
    private String localtime;

}
