/*
 * Serializable Lombok holder of five string fields; the amount is stored as text, not a number.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class InfoContent implements Serializable {
    private String account;

    private String product;

    private String rechargeId;

    private String terminalId;

    private String amount;
}
