package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of didNumber.
 */
@Data
public class DIDNumberResponse {
    private int status;
    private String msg;
    private List<DIDNumberData> data;
}
