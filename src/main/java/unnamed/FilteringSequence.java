/*
 * Yields items of the wrapped sequence from the start up to, but not including, the first one the
 * predicate rejects, then stops. Each iterator() call starts a fresh pass over the wrapped
 * sequence. Fetching is lazy: hasNext and next pull one item through calcNext only while state is
 * -1, and next resets state so the following call pulls again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import org.jetbrains.annotations.NotNull;

/**
 * A sequence which returns the values from the underlying [sequence] as long as they match the given [predicate].
 */
public final class FilteringSequence<T> implements Sequence<T> {

    @NotNull
    public final Sequence<T> sequence;

    @NotNull
    public final Function1<T, Boolean> predicate;

    /**
     * Both arguments are checked for null, then widened by unchecked casts to the field types.
     */
    public FilteringSequence(@NotNull Sequence<? extends T> sequence, @NotNull Function1<? super T, Boolean> predicate) {
        super();
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        this.sequence = (Sequence<T>) sequence;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    /**
     * Static read access to the given instance's predicate; getSequence below does the same for
     * the sequence.
     */
    public static final Function1 getPredicate(@NotNull FilteringSequence $this) {
        return $this.predicate;
    }

    public static final Sequence getSequence(@NotNull FilteringSequence $this) {
        return $this.sequence;
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator = sequence.iterator();
            /**
             * State -1 means not yet computed, 1 means nextItem holds a matching item, and 0 means
             * the pass has ended.
             */
            public int state = -1;
            public T nextItem;

            // the first value that fails the predicate ends the sequence
            private final void calcNext() {
                if (iterator.hasNext()) {
                    T item = iterator.next();
                    if (predicate.invoke(item).booleanValue() == true) {
                        nextItem = item;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            public final Iterator<T> getIterator() {
                return iterator;
            }

            public final T getNextItem() {
                return nextItem;
            }

            public final int getState() {
                return state;
            }

            public final void setNextItem(T t) {
                nextItem = t;
            }

            public final void setState(int i) {
                state = i;
            }

            @Override
            public boolean hasNext() {
                if (state == -1)
                    calcNext();
                // Once state is 0 it stays 0, so nothing after the first rejected item is read;
                // e.g. for 1, 2, 5, 3 with x < 4 the iterator gives 1 and 2, and 3 is never seen.
                return state == 1;
            }

            @Override
            public T next() {
                if (state == -1)
                    calcNext();
                if (state == 0)
                    throw new NoSuchElementException();
                T result = nextItem;
                // Clearing nextItem drops the reference to the returned item, and state -1 makes
                // the next hasNext or next fetch a fresh item.
                nextItem = null;
                state = -1;
                return result;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new FilteringIterator();
    }
}
