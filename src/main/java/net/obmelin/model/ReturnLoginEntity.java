/*
 * Plain Lombok data holder for login results: account, phone, tokens, and the VoIP address, port
 * and password.
 */
package net.obmelin.model;

import lombok.Data;

@Data
public class ReturnLoginEntity {

    private String account;
    private String voipPassword;
    private String phone;
    private String areaCode;
    private String token;
    private String voipUrl;
    private String userId;
    private String voipPort;
    private String rctoken;

}
