/*
 * Serializable holder of fourteen fields, all strings except paymentId; Lombok generates
 * accessors, equals, hashCode, toString, a builder and an all-arguments constructor, but no
 * no-argument constructor.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@AllArgsConstructor
public class PayModel implements Serializable {
    private String amount;
    private String planType;
    private String orderType;
    private int paymentId;
    private String planCode;
    private String iccid;
    private String scheme;
    private String promotion;
    private String templateId;
    private String deviceType;
    private String couponId;
    private String pkgId;
    private String money;
    private String payType;
}
