/*
 * Request with five public String fields, each null until assigned.
 */
package com.brivorio.base_api.php.model.request;

public class ForgetRequest {
    public String area_code;
    public String phone;
    public String token;
    public String code;
    public String password;
}
