/*
 * Response model whose data part carries one guid string, read through the overridden getData
 * accessor.
 */
package com.brivorio.base_api.php.model;

public class CallBackModel extends BaseModel<CallBackModel.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String guid;

        public String getGuid() {
            return guid;
        }
    }
}
