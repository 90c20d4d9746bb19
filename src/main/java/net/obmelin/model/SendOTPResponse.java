package net.obmelin.model;

import lombok.Data;

/**
 * Reply of sendOtp.
 */
@Data
public class SendOTPResponse {
    private int status;
    private String msg;
    private SendOTPData data;
}
