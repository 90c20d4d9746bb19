/*
 * Supplies Counter instances through one shared factory chosen once when the class loads. A
 * successful trial construction of ConcurrentCounter selects it; any Throwable, including linkage
 * errors, selects LongCounter instead. getCounter returns a new counter from that factory on each
 * call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

@ElementNullnessDefault
@GwtCompatible(emulated = true)
public final class Counters {
    public static final Factory<Counter> factory;

    /**
     * Counter backed directly by AtomicLong's atomic operations; sums wrap around on long overflow
     * as AtomicLong does.
     */
    public static final class LongCounter extends AtomicLong implements Counter {
        public LongCounter() {
        }

        @Override
        public void add(long delta) {
            getAndAdd(delta);
        }

        @Override
        public void increment() {
            getAndIncrement();
        }

        @Override
        public long getCount() {
            return get();
        }
    }

    static {
        Factory<Counter> factoryToSet;
        // Probe whether ConcurrentCounter can be created, otherwise fall back to an AtomicLong
        try {
            new ConcurrentCounter();
            factoryToSet = new Factory<Counter>() {
                @Override
                public Counter get() {
                    return new ConcurrentCounter();
                }
            };
        } catch (Throwable e) {
            factoryToSet = new Factory<Counter>() {
                @Override
                public Counter get() {
                    return new LongCounter();
                }
            };
        }
        factory = factoryToSet;
    }

    public static Counter getCounter() {
        return factory.get();
    }
}
