/*
 * Response model whose data part holds a success value and a token, both kept as strings and read
 * through plain getters.
 */
package com.brivorio.base_api.php.model;

public class VerCodeModel extends BaseModel<VerCodeModel.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String success;
        private String token;

        public String getSuccess() {
            return success;
        }

        public String getToken() {
            return token;
        }
    }
}
