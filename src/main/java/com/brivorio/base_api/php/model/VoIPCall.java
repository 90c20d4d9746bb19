/*
 * Response model that extends raw BaseModel and returns an empty DataBean from getData.
 */
package com.brivorio.base_api.php.model;

public class VoIPCall extends BaseModel {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

    }
}
