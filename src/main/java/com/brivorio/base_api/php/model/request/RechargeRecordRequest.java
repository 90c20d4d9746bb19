/*
 * Paging request with public int page and limit fields, both zero until assigned.
 */
package com.brivorio.base_api.php.model.request;

/**
 *  充值记录查询
 */
public class RechargeRecordRequest {
    public int page;
    public int limit;
}
