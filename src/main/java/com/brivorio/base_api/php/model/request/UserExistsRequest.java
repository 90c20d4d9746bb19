/*
 * Request holding a single public phones string, set directly with no accessors.
 */
package com.brivorio.base_api.php.model.request;

/**
 *  批量用户查询
 */
public class UserExistsRequest {
    public String phones;
}
