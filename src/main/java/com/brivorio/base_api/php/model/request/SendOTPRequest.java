/*
 * Request with three strings plus an int sms_type that defaults to zero.
 */
package com.brivorio.base_api.php.model.request;

public class SendOTPRequest {
    public String area_code;
    public String phone;
    public String appid;
    public int sms_type;
}
