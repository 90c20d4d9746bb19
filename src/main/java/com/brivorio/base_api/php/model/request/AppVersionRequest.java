/*
 * Request holding one public type string, null until the caller assigns it.
 */
package com.brivorio.base_api.php.model.request;

public class AppVersionRequest {
    public String type;
}
