package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.errorprone.annotations.Immutable;

import java.util.Comparator;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Specifies the iteration order of elements.
 *
 * @param <T> the element type.
 */
@Beta
@Immutable
public final class ElementOrder<T> {

    public final OrderType type;
    @CheckForNull
    public final Comparator<T> comparator;

    public ElementOrder(OrderType type, @CheckForNull Comparator<T> comparator) {
        this.type = Preconditions.checkNotNull(type);
        this.comparator = comparator;
        // Invariant: a comparator is present exactly when the type is SORTED. SORTED with null
        // fails, and UNORDERED with a comparator fails.
        Preconditions.checkArgument((type == OrderType.SORTED) == (comparator != null));
    }

    /**
     * Returns an unordered ordering.
     */
    public static <S> ElementOrder<S> unordered() {
        return new ElementOrder<>(OrderType.UNORDERED, null);
    }

    /**
     * Returns a stable ordering.
     */
    public static <S> ElementOrder<S> stable() {
        return new ElementOrder<>(OrderType.STABLE, null);
    }

    /**
     * Returns an ordering that follows insertion order.
     */
    public static <S> ElementOrder<S> insertion() {
        return new ElementOrder<>(OrderType.INSERTION, null);
    }

    /**
     * Returns an ordering that is sorted by the given comparator.
     */
    public static <S> ElementOrder<S> sorted(Comparator<S> comparator) {
        return new ElementOrder<>(OrderType.SORTED, Preconditions.checkNotNull(comparator));
    }

    /**
     * Returns an ordering that is naturally sorted.
     */
    public static <S extends Comparable<? super S>> ElementOrder<S> natural() {
        return new ElementOrder<>(OrderType.SORTED, Ordering.natural());
    }

    /**
     * Returns the ordering type of an {@code ElementOrder}.
     */
    public OrderType getOrderType() {
        return type;
    }

    /**
     * Returns the comparator associated with an {@code ElementOrder}.
     *
     * @throws UnsupportedOperationException if this ordering does not define a comparator
     */
    public Comparator<T> getComparator() {
        if (comparator != null) {
            return comparator;
        }
        throw new UnsupportedOperationException("This ordering does not define a comparator.");
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ElementOrder)) {
            return false;
        }
        ElementOrder other = (ElementOrder) obj;
        // Comparators are compared by their own equals, so two distinct instances with the same
        // behavior make unequal orders unless the comparator overrides equals.
        return type == other.type && Objects.equal(comparator, other.comparator);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type, comparator);
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this).add("type", type);
        if (comparator != null) {
            helper.add("comparator", comparator);
        }
        return helper.toString();
    }

    /**
     * Returns a mutable map whose iteration order follows the ordering of this {@code ElementOrder}.
     */
    @SuppressWarnings("unchecked")
    public <K extends T, V> Map<K, V> createMap(int expectedSize) {
        // INSERTION and STABLE both get a linked map. SORTED ignores expectedSize and orders keys
        // with the comparator.
        switch (type) {
            case UNORDERED:
                return Maps.newHashMapWithExpectedSize(expectedSize);
            case INSERTION:
            case STABLE:
                return Maps.newLinkedHashMapWithExpectedSize(expectedSize);
            case SORTED:
                // Unchecked cast; it holds because K extends T, so the comparator of T accepts
                // every key.
                return (Map<K, V>) Maps.newTreeMap(getComparator());
            default:
                throw new AssertionError();
        }
    }

    /**
     * Returns this instance with its generic type narrowed to the subtype {@code T1}.
     */
    @SuppressWarnings("unchecked")
    public <T1 extends T> ElementOrder<T1> cast() {
        // Only the static type changes. The comparator still accepts any T, so it can compare T1
        // values.
        return (ElementOrder<T1>) this;
    }

    /**
     * Enumerates the supported types of element order.
     */
    public enum OrderType {
        UNORDERED,
        STABLE,
        INSERTION,
        SORTED
    }
}
