package net.obmelin.model;

import lombok.Data;

/**
 * Reply of getOrder.
 */
@Data
public class OrderDetailsResponse {
    private int status;
    private String msg;
    private OrderDetailsData data;
}
