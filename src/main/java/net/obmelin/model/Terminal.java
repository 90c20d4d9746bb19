/*
 * Serializable Lombok data holder pairing a terminal string with its type.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Terminal implements Serializable {
    private String terminal;
    private String type;
}
