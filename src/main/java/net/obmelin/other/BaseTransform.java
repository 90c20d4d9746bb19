/*
 * Maps one input type to an output type; subclasses supply the single-item transform, and the list
 * overload applies it to each element in order.
 */
package net.obmelin.other;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransform<Input, OutPut> {

    public abstract OutPut transform(Input input);

    public List<OutPut> transform(List<Input> inputs) {
        // Null or empty input yields a new empty list rather than null; otherwise the output has
        // one entry per input, nulls included.
        if (inputs == null || inputs.isEmpty())
            return new ArrayList<>();

        List<OutPut> outs = new ArrayList<>();
        for (Input input : inputs)
            outs.add(transform(input));

        return outs;
    }

}
