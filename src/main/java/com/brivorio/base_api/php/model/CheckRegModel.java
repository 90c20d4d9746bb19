/*
 * Response model whose payload is a list of strings, returned unchanged by getData.
 */
package com.brivorio.base_api.php.model;

import java.util.List;

public class CheckRegModel extends BaseModel<List<String>> {
    private List<String> data;

    @Override
    public List<String> getData() {
        return data;
    }

}
