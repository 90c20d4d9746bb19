package net.obmelin.model;

import lombok.Data;

/**
 * Reply of planValidation.
 */
@Data
public class PlanValidationResponse {
    private int status;
    private String msg;
}
