package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds request maps from key, value pairs: of("account", account, "email", email).
 */
public class ParamMap {

    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> of(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
