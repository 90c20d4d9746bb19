package unnamed;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import org.jetbrains.annotations.NotNull;

/**
 * Represents a property and its getter.
 *
 * @param V the type of the property.
 */
public interface PropertyInfo<V> extends KCallable<V> {
    /**
     * Returns `true` if this property has been declared `const`.
     */
    boolean isConst();

    /**
     * Returns `true` if this property has been declared `lateinit`.
     */
    boolean isLateinit();

    /**
     * Returns the getter of this property.
     */
    @NotNull
    Getter<V> getGetter();

    /**
     * Gives access to the property that something belongs to.
     *
     * @param V the type of the property.
     */
    public static interface HasProperty<V> {
        /**
         * Returns the property reference.
         */
        @NotNull
        PropertyInfo<V> getProperty();
    }
    /**
     * The getter of a property.
     *
     * @param V the type of the property.
     */
    public static interface Getter<V> extends HasProperty<V>, Function<V> {
    }
    /**
     * Both methods have empty bodies; only their SinceKotlin annotations carry anything.
     */
    public final static class VersionMarkers {
        /**
         * Calling this has no effect.
         */
        @SinceKotlin(version = "1.1")
        public static void firstVersion() {
        }

        /**
         * Calling this has no effect either.
         */
        @SinceKotlin(version = "1.1")
        public static void secondVersion() {
        }

    }
}
