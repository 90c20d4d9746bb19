/*
 * Serializable holder of trace and certify identifiers plus a certify URL; Lombok generates
 * accessors.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class FaceEntity implements Serializable {
    private String traceId;
    private String certifyId;
    private String certifyUrl;
}
