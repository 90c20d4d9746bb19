package net.obmelin.model;

import lombok.Data;

/**
 * Reply of iccid/{id}/balance: the wallet balance of a card.
 */
@Data
public class DataPlanBalanceResponse {
    private int status;
    private String msg;
    private Balance data;

    @Data
    public static class Balance {
        private String balance;
    }
}
