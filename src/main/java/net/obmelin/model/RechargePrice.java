/*
 * Serializable Lombok data holder for an amount string and a bundle id.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RechargePrice implements Serializable {
    private String amount;
    private String rechargeBundleId;
}
