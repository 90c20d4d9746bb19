package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of client/didno.
 */
@Data
public class ClientDIDNumberResponse {
    private int status;
    private String msg;
    private List<ClientDIDNumberData> data;
}
