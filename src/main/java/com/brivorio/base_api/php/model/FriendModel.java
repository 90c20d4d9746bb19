/*
 * Response model whose data part is a list of Data entries, read through getData.
 */
package com.brivorio.base_api.php.model;

public class FriendModel extends BaseModel<java.util.List<FriendModel.Data>> {

    private java.util.List<Data> data;

    @Override
    public java.util.List<Data> getData() {
        return data;
    }

    public static class Data {
    }
}
