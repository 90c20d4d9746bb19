package net.obmelin.model;

import lombok.Data;

/**
 * Reply of didNumber/{id}/detail.
 */
@Data
public class DIDNumberDetailsResponse {
    private int status;
    private String msg;
    private DIDNumberDetailsData data;
}
