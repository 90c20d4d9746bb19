/*
 * Mutable Lombok data holder; its fields have package access, so outside classes use the generated
 * accessors.
 */
package net.obmelin.model;

import lombok.Data;

@Data
public class RateEntity {
    String  feePrefix;
    String  areaCode;
    String  country_code;
    String  prefix_code;
    int     type;
    String  areaName;
    float   fee;
    int     period;
    int     lockType;
    int     ivrPeriod;
}
