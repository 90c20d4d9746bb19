/*
 * Serializable Lombok data holder for a user profile; besides the contact and identity strings, it
 * carries two verification flags, a numeric type and an invite code.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReturnProfile implements Serializable {

    private String nickname;
    private String birthdate;
    private String gender;
    private String email;
    private String account;
    private String phone;
    private String role;
    private boolean passportAuth;
    private String id;
    private int type;
    private String avatar;
    private String userid;
    private String rctoken;
    private boolean faceAuth;
    private String inviteCode;

}
