package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of didNumber/country/{id}/area.
 */
@Data
public class DIDAreaListResponse {
    private int status;
    private String msg;
    private List<DIDAreaListData> data;
}
