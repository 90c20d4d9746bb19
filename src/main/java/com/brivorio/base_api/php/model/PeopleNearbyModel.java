/*
 * Response model whose payload is an empty Data class, returned as is by getData.
 */
package com.brivorio.base_api.php.model;

public class PeopleNearbyModel extends BaseModel<PeopleNearbyModel.Data> {

    private Data data;

    public static class Data{

    }

    @Override
    public Data getData() {
        return data;
    }
}
