/*
 * Response model whose payload is an empty Data class, returned as is by getData.
 */
package com.brivorio.base_api.php.model;

public class AddMsgModel extends BaseModel<AddMsgModel.Data> {

    public Data data;

    public static class Data{

    }

    @Override
    public Data getData() {
        return data;
    }
}
