package net.obmelin.model;

import lombok.Data;

/**
 * The number a code was sent to and the token that goes with the code.
 */
@Data
public class SendOTPData {
    private String phone;
    private String areaCode;
    private String token;
    private String password;
}
