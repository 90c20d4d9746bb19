/*
 * Serializable Lombok holder for an image url and a button flag that starts false.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReleaseImage implements Serializable {
    private String url;
    private boolean isBtn = false;


}
