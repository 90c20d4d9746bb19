/*
 * Plain value holder whose Lombok annotations generate accessors, equality, an all-fields
 * constructor and a builder.
 */
package net.obmelin.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class PlanPayModel {
    private String amount;
    private String mchCode;
    private String product;
    private String terminal;
    private String planId;
    private String platform;
    private List<CouponModel> coupons;
}
