/*
 * Response model whose data part is a single DataBean, read through getData.
 */
package com.brivorio.base_api.php.model;

public class UserModel extends BaseModel<UserModel.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
