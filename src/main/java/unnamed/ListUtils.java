/*
 * Wraps one value, possibly null, in a fixed-size list of length one.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    public static List singletonList(Object value) {
        return Arrays.asList(new Object[]{value});
    }
}
