/*
 * Presents a short[] as a read-only Collection of UnsignedShort values. Static helpers take the
 * raw array and do the work, and the instance methods pass them the stored array. Every Collection
 * mutator throws UnsupportedOperationException, though the static set writes straight into a given
 * array. Iteration goes through UnsignedShortIterator, which walks the array by index and boxes
 * each element as it is returned.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

@InlineValueClass
@SinceKotlin(version = "1.3")
@SourceDebugExtension("SMAP\nUShortArray.kt\nKotlin\n*S Kotlin\n*F\n+ 1 UShortArray.kt\nkotlin/UShortArray\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,87:1\n1734#2,3:88\n*S KotlinDebug\n*F\n+ 1 UShortArray.kt\nkotlin/UShortArray\n*L\n63#1:88,3\n*E\n")
@KotlinMetadata
public final class UnsignedShortArray implements Collection, KMarkerInterface {
    /**
     * The constructor keeps the given array itself, with no copy, so later writes to that array,
     * including through set, show up in this collection.
     */
    @NotNull
    public final short[] storage;

    @PublishedApi
    public UnsignedShortArray(short[] storageRef) {
        this.storage = storageRef;
    }

    @PublishedApi
    public static void getStorage$annotations() {
    }

    @PublishedApi
    @NotNull
    public static short[] checkStorage(@NotNull short[] storage) {
        ArgChecks.checkParameterIsNotNull(storage, "storage");
        return storage;
    }

    @NotNull
    public static short[] createStorage(int size) {
        // The new array is zero-filled; a negative size throws NegativeArraySizeException.
        return checkStorage(new short[size]);
    }

    public static final UnsignedShortArray boxImpl(short[] storage) {
        return new UnsignedShortArray(storage);
    }

    public final short[] unboxImpl() {
        return this.storage;
    }

    public static int storageSize(short[] storage) {
        return storage.length;
    }

    public static boolean storageContains(short[] storage, short element) {
        return ShortArrays.contains(storage, element);
    }

    public static boolean storageContainsAll(short[] storage, @NotNull Collection<UnsignedShort> elements) {
        ArgChecks.checkParameterIsNotNull(elements, "elements");
        // An empty argument is contained in any storage, even an empty one, without scanning.
        if (elements.isEmpty()) {
            return true;
        }
        for (Object element : elements) {
            // anything that is not an unsigned short, or is missing from the storage, fails the check
            if (!(element instanceof UnsignedShort) || !ShortArrays.contains(storage, ((UnsignedShort) element).unboxImpl())) {
                return false;
            }
        }
        return true;
    }

    public static boolean isStorageEmpty(short[] storage) {
        return storage.length == 0;
    }

    @NotNull
    public static Iterator<UnsignedShort> iteratorOf(short[] arrayRef) {
        return new UnsignedShortIterator(arrayRef);
    }

    public static final short get(short[] storage, int index) {
        // An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException; the raw short goes
        // through constructorImpl before it is returned.
        return UnsignedShort.constructorImpl(storage[index]);
    }

    public static final void set(short[] storage, int index, short value) {
        // Writes without any read-only check, unlike the Collection mutators of this class.
        storage[index] = value;
    }

    public static String storageToString(short[] storage) {
        // Arrays.toString prints the signed values; for example, storage {1, -1} gives
        // UShortArray(storage=[1, -1]).
        return "UShortArray(storage=" + Arrays.toString(storage) + ')';
    }

    @Override // java.lang.Object
    public String toString() {
        return storageToString(this.storage);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return hashCodeOf(this.storage);
    }

    public static int hashCodeOf(short[] arr) {
        // Content-based, so two instances over arrays with the same elements in the same order
        // hash alike.
        return Arrays.hashCode(arr);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        return storageEquals(this.storage, other);
    }

    public static boolean storageEquals(short[] storage, Object other) {
        // Only another UnsignedShortArray can be equal; a bare short[] or any other collection
        // gives false.
        if (!(other instanceof UnsignedShortArray)) {
            return false;
        }
        if (!ArgChecks.areEqual(storage, ((UnsignedShortArray) other).unboxImpl())) {
            return false;
        }
        return true;
    }

    public static final boolean storagesEqual(short[] first, short[] second) {
        return ArgChecks.areEqual(first, second);
    }

    public boolean addShort(short element) {
        // Throws for every element, as do all the other mutators, since the collection is
        // read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object element) {
        // Only boxed UnsignedShort values can match; a java.lang.Short or an Integer returns false
        // even if its number is in the array.
        if (element instanceof UnsignedShort) {
            return containsShort(((UnsignedShort) element).unboxImpl());
        }
        return false;
    }

    public boolean containsShort(short element) {
        return storageContains(this.storage, element);
    }

    @Override // java.util.Collection
    public boolean containsAll(@NotNull Collection elements) {
        ArgChecks.checkParameterIsNotNull(elements, "elements");
        return storageContainsAll(this.storage, elements);
    }

    @Override // java.util.Collection
    public boolean isEmpty() {
        return isStorageEmpty(this.storage);
    }

    @Override // java.util.Collection
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public int size() {
        // The size is the array length, read fresh on each call.
        return getSize();
    }

    public int getSize() {
        return storageSize(this.storage);
    }

    @Override // java.util.Collection
    @NotNull
    public Iterator<UnsignedShort> iterator() {
        return iteratorOf(this.storage);
    }

    @Override // java.util.Collection
    public Object[] toArray() {
        // Both toArray forms are delegated to ArrayConversions with this collection as the source.
        return ArrayConversions.toArray(this);
    }

    @Override // java.util.Collection
    @NotNull
    public Object[] toArray(@NotNull Object[] array) {
        ArgChecks.checkParameterIsNotNull(array, "array");
        return ArrayConversions.toArray(this, array);
    }

    public static final class UnsignedShortIterator implements Iterator<UnsignedShort>, KMarkerInterface {
        @NotNull
        public final short[] array;
        /**
         * Position of the next element to return; it starts at 0 and only nextShort advances it.
         */
        public int index;

        public UnsignedShortIterator(@NotNull short[] array) {
            ArgChecks.checkParameterIsNotNull(array, "array");
            // The array is shared with the caller, not copied, so the iterator sees writes made
            // during iteration.
            this.array = array;
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            // hasNext turns false once index reaches the length, exactly when nextShort would
            // throw.
            return this.index < this.array.length;
        }

        public short nextShort() {
            int i = this.index;
            short[] sArr = this.array;
            // Past the end, the exception message is the index: for a two-element array, a third
            // call fails with message 2 and index stays at 2.
            if (i >= sArr.length) {
                throw new NoSuchElementException(String.valueOf(i));
            }
            this.index = i + 1;
            return UnsignedShort.constructorImpl(sArr[i]);
        }

        @Override // java.util.Iterator
        public void remove() {
            // The iterator cannot remove elements either.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override // java.util.Iterator
        public UnsignedShort next() {
            // next boxes what nextShort returns, so it shares its bounds check and index advance.
            return UnsignedShort.boxImpl(nextShort());
        }
    }
}
