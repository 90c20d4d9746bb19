/*
 * Request holding one public area_code string, null until assigned.
 */
package com.brivorio.base_api.php.model.request;

public class RatesRequest {
    public String area_code;
}
