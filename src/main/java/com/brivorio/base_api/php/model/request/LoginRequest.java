/*
 * Login request of seven public String fields, all null until the caller assigns them.
 */
package com.brivorio.base_api.php.model.request;

public class LoginRequest {
    public String area_code;
    public String phone;
    public String password;
    public String instance;
    public String service;
    public String device_type;
    public String token;
}
