/*
 * Iterates an unsigned long progression from first to last by step. hasMore is decided up front by
 * comparing the bounds as unsigned values in the step's direction. Each value is returned until
 * the current value equals the end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

@tp6(version = "1.3")
public final class UnsignedLongProgressionIterator implements Iterator, fs3 {
    public final long end;
    public final long step;
    public boolean hasMore;
    public long next;

    public UnsignedLongProgressionIterator(long first, long last, long step) {
        this.end = last;
        // For example, first 1, last 5 and step 1 give hasMore true; step -1 gives false, because
        // 1 is not unsigned-greater than or equal to 5.
        this.hasMore = step > 0L ? Long.compareUnsigned(first, last) <= 0 : Long.compareUnsigned(first, last) >= 0;
        this.step = sl7.h(step);
        // An empty progression starts at last, so the first nextLong call hits the end check and
        // throws.
        this.next = !this.hasMore ? last : first;
    }

    public boolean hasNext() {
        return this.hasMore;
    }

    public long nextLong() {
        long value = this.next;
        // Reaching the end clears hasMore and still returns that value; any call after that throws
        // NoSuchElementException.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = sl7.h(value + this.step);
        }

        return value;
    }

    public Object next() {
        return sl7.b(nextLong());
    }

    public UnsignedLongProgressionIterator(long start, long end, long stepValue, yg1 constructorMarker) {
        this(start, end, stepValue);
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
