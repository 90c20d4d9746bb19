/*
 * Serializable Lombok data holder with three string fields.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Promotion implements Serializable {
    private String channel;
    private String names;
    private String source;
}
