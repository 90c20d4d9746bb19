/*
 * Maps each primitive class to its wrapper class and back. The static initializer fills two
 * LinkedHashMaps through putPair, one pair per call, then publishes them as unmodifiable views,
 * which wrap, unwrap and isWrapper read. Both directions are filled together, so every pair
 * appears in both maps.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PrimitiveWrappers {
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // Capacity 16 holds the nine pairs below the default 0.75 resize threshold of 12;
        // insertion order fixes the order the key sets iterate in, boolean first and void last.
        Map primitiveMap = new LinkedHashMap(16);
        Map wrapperMap = new LinkedHashMap(16);
        putPair(primitiveMap, wrapperMap, Boolean.TYPE, Boolean.class);
        putPair(primitiveMap, wrapperMap, Byte.TYPE, Byte.class);
        putPair(primitiveMap, wrapperMap, Character.TYPE, Character.class);
        putPair(primitiveMap, wrapperMap, Double.TYPE, Double.class);
        putPair(primitiveMap, wrapperMap, Float.TYPE, Float.class);
        putPair(primitiveMap, wrapperMap, Integer.TYPE, Integer.class);
        putPair(primitiveMap, wrapperMap, Long.TYPE, Long.class);
        putPair(primitiveMap, wrapperMap, Short.TYPE, Short.class);
        // void and Void are included, so wrap(void.class) gives Void.class.
        putPair(primitiveMap, wrapperMap, Void.TYPE, Void.class);
        primitiveToWrapper = Collections.unmodifiableMap(primitiveMap);
        wrapperToPrimitive = Collections.unmodifiableMap(wrapperMap);
    }

    public static void putPair(Map<Class<?>, Class<?>> primetiveMap, Map<Class<?>, Class<?>> wrapperMap, Class<?> primitiveClass, Class<?> wrapperClass) {
        primetiveMap.put(primitiveClass, wrapperClass);
        wrapperMap.put(wrapperClass, primitiveClass);
    }

    public static Set<Class<?>> primitiveClasses() {
        return primitiveToWrapper.keySet();
    }

    public static Set<Class<?>> wrapperClasses() {
        return wrapperToPrimitive.keySet();
    }

    public static boolean isWrapper(Class<?> isWrapperClass) {
        return wrapperToPrimitive.containsKey(Preconditions.checkNotNull(isWrapperClass));
    }

    public static <T> Class<T> unwrap(Class<T> unwrapClass) {
        Preconditions.checkNotNull(unwrapClass);
        Class primitive = wrapperToPrimitive.get(unwrapClass);
        // A class that is not a wrapper comes back unchanged: unwrap(Integer.class) is int.class
        // and unwrap(String.class) is String.class; null throws NullPointerException from
        // checkNotNull.
        return primitive != null ? primitive : unwrapClass;
    }

    public static <T> Class<T> wrap(Class<T> wrapClass) {
        Preconditions.checkNotNull(wrapClass);
        Class wrapper = primitiveToWrapper.get(wrapClass);
        return wrapper != null ? wrapper : wrapClass;
    }
}
