/*
 * Converts single values through the abstract transform and extends that conversion to whole
 * lists, keeping the input order.
 */
package com.brivorio.base_ui.model.base;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransform<Input, OutPut> {
    public abstract OutPut transform(Input inVal);


    public List<OutPut> transform(List<Input> inValList) {
        // Null or empty input gives a new empty list, never null.
        if (inValList != null && !inValList.isEmpty()) {
            List<OutPut> tagModelList = new ArrayList<>();

            for (Input inputVal : inValList) {
                tagModelList.add(transform(inputVal));
            }

            return tagModelList;
        }

        return new ArrayList<>();
    }
}
