package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Specifies the iteration order of elements.
 *
 * @param <T> the element type.
 */
@BetaApi
@ImmutableType
@NonNullByDefault
public final class ElementOrder<T> {

    public final OrderType type;
    @MaybeNull
    public final Comparator<T> comparator;

    public ElementOrder(OrderType type, @MaybeNull Comparator<T> comparator) {
        this.type = ClassChecks.checkNotNull(type);
        this.comparator = comparator;
        // Invariant: a comparator is present exactly when the type is SORTED. SORTED with null
        // fails, and UNORDERED with a comparator fails.
        ClassChecks.checkArgument((type == OrderType.SORTED) == (comparator != null));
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
        return new ElementOrder<>(OrderType.SORTED, ClassChecks.checkNotNull(comparator));
    }

    /**
     * Returns an ordering that is naturally sorted.
     */
    public static <S extends Comparable<? super S>> ElementOrder<S> natural() {
        return new ElementOrder<>(OrderType.SORTED, Orderings.natural());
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
    public boolean equals(@MaybeNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ElementOrder)) {
            return false;
        }
        ElementOrder other = (ElementOrder) obj;
        // Comparators are compared by their own equals, so two distinct instances with the same
        // behavior make unequal orders unless the comparator overrides equals.
        return type == other.type && ObjectUtils.equal(comparator, other.comparator);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(type, comparator);
    }

    @Override
    public String toString() {
        ToStringUtils.Helper helper = ToStringUtils.toStringHelper(this).add("type", type);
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
                return MapUtils.newHashMap(expectedSize);
            case INSERTION:
            case STABLE:
                return MapUtils.newLinkedHashMap(expectedSize);
            case SORTED:
                // Unchecked cast; it holds because K extends T, so the comparator of T accepts
                // every key.
                return (Map<K, V>) MapUtils.newTreeMap(getComparator());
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
