/*
 * Wraps one lazily created Gson instance to convert objects to JSON and back, read JSON arrays
 * into typed lists, pull one string member out of a JSON object, and assemble a JSON object from
 * key-value pairs with MapBuilder.
 */
package net.obmelin.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    private static Gson mGson;


    public static <T> String toJson(T object) {
        return getInstance().toJson(object);
    }

    /**
     * Returns null for a null or empty json string, as Gson does.
     */
    public static <T> T toBean(String json, Class<T> beanCls) {
        return getInstance().fromJson(json, beanCls);
    }

    /**
     * Throws IllegalStateException if the text is not a JSON array; each element is converted
     * separately, and element order is kept.
     */
    public static <T> List<T> toArryBean(String oldString, Class<T> cls) {
        List<T> sets = new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(oldString).getAsJsonArray();
        for (JsonElement element : array) {
            sets.add(getInstance().fromJson(element, cls));
        }
        return sets;
    }

    /**
     * TypeToken.getParameterized builds the List<cls> type at run time; with a raw List type Gson
     * would fill the list with maps instead of cls objects.
     */
    public static <T> List<T> toArryBean(JsonReader jsonReader, Class<T> cls) throws IOException {
        return getInstance().fromJson(jsonReader, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * The member must exist and hold a primitive for getAsString; for example, {"code":200} with
     * member code returns "200".
     */
    public static String getMember(String json, String member) {
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(json);
        if (el.isJsonObject()) {
            JsonObject obj = el.getAsJsonObject();
            return obj.get(member).getAsString();
        } else {
            throw new IllegalArgumentException("只能接收JsonObject的Json字符串");
        }
    }

    private static Gson getInstance() {
        if (mGson == null) mGson = new Gson();
        return mGson;
    }

    public static MapBuilder getBuilder() {
        return new MapBuilder();
    }

    /**
     * Collects pairs in a HashMap, so a repeated key keeps its last value and the key order in the
     * output is not fixed. build serializes the map, then clears and drops it, so each builder is
     * single-use; for example, append("a", 1).append("b", "x").build() gives {"a":1,"b":"x"} in
     * some order.
     */
    public static class MapBuilder {
        private Map<String, Object> map;

        private MapBuilder() {
            map = new HashMap<>();
        }

        public <T> MapBuilder append(String key, T value) {
            map.put(key, value);
            return this;
        }

        public String build() {
            String jsonString = GsonUtils.toJson(map);
            map.clear();
            map = null;
            return jsonString;
        }
    }
}
