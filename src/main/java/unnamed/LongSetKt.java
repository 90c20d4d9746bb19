/*
 * Static helpers for long sets. Each builder allocates a MutableLongSet sized to its argument
 * count and adds the elements. The read-only LongSet variants return that same mutable object
 * under the narrower type. emptySet and emptyArray are single shared instances handed out by their
 * getters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/* compiled from: LongSet.kt */
@SourceDebugInfo("SMAP\nLongSet.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LongSet.kt\nandroidx/collection/LongSetKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,853:1\n1#2:854\n*E\n")
public final class LongSetKt {

    /**
     * One instance, returned by both emptyLongSet and getEmptySet.
     */
    @NotNull
    public static final MutableLongSet emptySet = new MutableLongSet(0);

    @NotNull
    public static final long[] emptyArray = new long[0];

    /**
     * Mixes a long's hash for table indexing. Long.hashCode folds the high and low 32 bits; the
     * product wraps on int overflow; the XOR with a 16-bit left shift spreads low bits into high
     * ones. For example, a value of 0 hashes to 0.
     */
    public static final int hashLong(long value) {
        int hashCode = Long.hashCode(value) * -862048943;
        return (hashCode << 16) ^ hashCode;
    }

    @NotNull
    public static final LongSet emptyLongSet() {
        return emptySet;
    }

    @NotNull
    public static final MutableLongSet mutableLongSetOf() {
        // Uses a different constructor from the capacity-only one used elsewhere in this class.
        return new MutableLongSet(0, 1, null);
    }

    @NotNull
    public static final MutableLongSet mutableLongSetOf(@NotNull long... elements) {
        ArgChecks.checkNotNullParameter(elements, "elements");
        // Capacity equals the element count, so an empty vararg gives a set built with capacity 0.
        MutableLongSet mutableLongSet = new MutableLongSet(elements.length);
        mutableLongSet.addAll(elements);
        return mutableLongSet;
    }

    @NotNull
    public static final MutableLongSet mutablePairLongSet(long value1, long value2) {
        MutableLongSet mutableLongSet = new MutableLongSet(2);
        mutableLongSet.add(value1);
        mutableLongSet.add(value2);
        return mutableLongSet;
    }

    @NotNull
    public static final MutableLongSet mutableSingleLongSet(long element) {
        MutableLongSet mutableLongSet = new MutableLongSet(1);
        mutableLongSet.add(element);
        return mutableLongSet;
    }

    @NotNull
    public static final MutableLongSet mutableTripleLongSet(long value1, long value2, long value3) {
        MutableLongSet mutableLongSet = new MutableLongSet(3);
        mutableLongSet.add(value1);
        mutableLongSet.add(value2);
        mutableLongSet.add(value3);
        return mutableLongSet;
    }

    @NotNull
    public static final LongSet longSetOf(@NotNull long... elements) {
        ArgChecks.checkNotNullParameter(elements, "elements");
        MutableLongSet mutableLongSet = new MutableLongSet(elements.length);
        mutableLongSet.addAll(elements);
        return mutableLongSet;
    }

    @NotNull
    public static final LongSet pairLongSet(long value1, long value2) {
        // The result is typed as LongSet but is the MutableLongSet built by mutablePairLongSet.
        return mutablePairLongSet(value1, value2);
    }

    @NotNull
    public static final LongSet singleLongSet(long element) {
        return mutableSingleLongSet(element);
    }

    @NotNull
    public static final LongSet tripleLongSet(long value1, long value2, long value3) {
        return mutableTripleLongSet(value1, value2, value3);
    }

    @NotNull
    public static final LongSet getEmptySet() {
        return emptySet;
    }

    @NotNull
    public static final long[] getEmptyArray() {
        return emptyArray;
    }
}
