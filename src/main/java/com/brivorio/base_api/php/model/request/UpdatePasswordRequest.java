/*
 * Request with public old and new password strings, null until assigned.
 */
package com.brivorio.base_api.php.model.request;

/**
 *  用户修改密码
 */
public class UpdatePasswordRequest {
    public String old_password;
    public String new_password;
}
