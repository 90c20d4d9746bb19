package unnamed;

import java.util.List;

public final class ListUtils {
    public static List singletonList(Object value) {
        return ArrayUtils.asList(new Object[]{value});
    }
}
