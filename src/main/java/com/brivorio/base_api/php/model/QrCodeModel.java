/*
 * Response model whose data part carries one uid string, read through the overridden getData
 * accessor.
 */
package com.brivorio.base_api.php.model;

public class QrCodeModel extends BaseModel<QrCodeModel.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
