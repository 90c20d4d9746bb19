/*
 * Response model whose data part is a list of DataBean entries, read through getData.
 */
package com.brivorio.base_api.php.model;

public class ChargeRecordModel extends BaseModel<java.util.List<ChargeRecordModel.DataBean>> {

    private java.util.List<DataBean> data;

    @Override
    public java.util.List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
