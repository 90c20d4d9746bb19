package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of getOrderList.
 */
@Data
public class OrderListResponse {
    private int status;
    private String msg;
    private List<OrderListData> data;
}
