/*
 * Counts a long across threads with Striped64 striping. Adds go to base by CAS, and under
 * contention to a per-thread cell, so the value is base plus every non-null cell. sum reads these
 * one after another and is not an atomic snapshot. Serialization stores only that total and
 * restores it into base with no cells.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@ClassMarker
public final class LongCounter extends Striped64 implements Serializable, LongAdderApi {
    private static final long serialVersionUID = 7249069246863182397L;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // A deserialized counter starts uncontended: the busy flag is cleared, there are no cells,
        // and the whole total sits in base.
        this.busy = 0;
        this.cells = null;
        this.base = objectInputStream.readLong();
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        // Only the combined total is written, so the cell layout is not preserved across
        // serialization.
        objectOutputStream.writeLong(sum());
    }

    @Override
    public void add(long x) {
        int length;
        Striped64.Cell cell;
        long currentBase;
        long currentValue;
        // Reads cells into a local once; a non-null array sends the add straight to the cell path.
        Cell[] cellArray = this.cells;
        // Fast path: no cells yet and the base CAS succeeds; otherwise try the thread's cell, then fall back to the retry loop.
        if (cellArray != null || !casBase(currentBase = this.base, currentBase + x)) {
            // The per-thread hash picks a cell by masking with length - 1. For example, with 4
            // cells and a hash of 13, 13 & 3 selects slot 1. retryUpdate gets uncontended false
            // only when a cell CAS actually failed.
            int[] hashCode = threadHashCode.get();
            boolean uncontended = true;
            if (hashCode == null || cellArray == null || (length = cellArray.length) < 1 || (cell = cellArray[(length - 1) & hashCode[0]]) == null || !(uncontended = cell.cas(currentValue = cell.value, currentValue + x))) {
                retryUpdate(x, hashCode, uncontended);
            }
        }
    }

    @Override
    public double doubleValue() {
        return sum();
    }

    @Override
    public float floatValue() {
        return (float) sum();
    }

    /**
     * Combining is plain addition; overflow wraps as long arithmetic does.
     */
    @Override
    public final long combine(long current, long update) {
        return current + update;
    }

    @Override
    public void increment() {
        add(1L);
    }

    @Override
    public int intValue() {
        // Keeps only the low 32 bits of the total.
        return (int) sum();
    }

    @Override
    public long longValue() {
        return sum();
    }

    public void decrement() {
        add(-1L);
    }

    public void reset() {
        internalReset(0L);
    }

    @Override
    public long sum() {
        long sum = this.base;
        Cell[] cellArray = this.cells;
        if (cellArray != null) {
            for (Cell cell : cellArray) {
                if (cell != null) {
                    sum += cell.value;
                }
            }
        }
        return sum;
    }

    /**
     * Each value is read before it is zeroed, base first, then each cell. Adds that land between a
     * read and its reset still take effect, but they are not part of the returned sum.
     */
    public long sumThenReset() {
        long sum = this.base;
        Cell[] cellArray = this.cells;
        this.base = 0L;
        if (cellArray != null) {
            for (Cell cell : cellArray) {
                if (cell != null) {
                    sum += cell.value;
                    cell.value = 0L;
                }
            }
        }
        return sum;
    }

    @Override
    public String toString() {
        return Long.toString(sum());
    }
}
