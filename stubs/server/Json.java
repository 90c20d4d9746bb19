/*
 * Stand-in backend: the JSON helper of the stand-in server (server.StubServer), on Gson.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** A JSON object from name/value pairs; null values are left out. */
    public static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put((String) pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }

    /** The answer of a command. */
    public static Map<String, Object> ok() {
        return obj("code", 200, "message", "ok");
    }

    /** The answer of a MyResp endpoint. */
    public static Map<String, Object> data(Object data) {
        Map<String, Object> map = ok();
        map.put("data", data);
        return map;
    }

    /** The page (from 1) of a paged list; empty rows mean no more. */
    public static Map<String, Object> rows(List<?> all, int page, int size) {
        int from = (page - 1) * size;
        return obj("rows", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size)));
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
