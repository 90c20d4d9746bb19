/*
 * Registration request with public String fields plus an int device_type, which stays zero when
 * left unset.
 */
package com.brivorio.base_api.php.model.request;

/**
 *  用户注册
 */
public class RegisterRequest {
    public String area_code;
    public String phone;
    public String password;
    public String code;
    public String token;
    public String notification_token;
    public String appid;
    public int device_type;
}
