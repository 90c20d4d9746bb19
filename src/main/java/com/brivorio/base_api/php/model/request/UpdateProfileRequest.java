/*
 * Request with four public String profile fields, each null until assigned.
 */
package com.brivorio.base_api.php.model.request;

/**
 *  用户修改资料详情
 */
public class UpdateProfileRequest {
    public String name;
    public String email;
    public String birthdate;
    public String gender;
}
