package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    public static final String LOG_TAG = "FactoryPools";

    public static final int DEFAULT_POOL_SIZE = 20;


    /**
     * This one shared instance is cast to any Resetter<T> by noOpResetter, because reset ignores
     * its argument.
     */
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@fz4 Object object) {
            // Do nothing.
        }
    };


    @fz4
    public static <T extends Poolable> ri5.a<T> withFactory(
            @fz4 ri5.a<T> pool,
            @fz4 Factory<T> factory) {
        // Restricted to Poolable types, while wrapPool accepts any T.
        return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
    }


    @fz4
    public static <T> ri5.a<T> wrapPool(@fz4 ri5.a<T> pool,
            @fz4 Factory<T> factory, @fz4 Resetter<T> resetter) {
            return new FactoryBackedPool<>(pool, factory, resetter);
    }



    @SuppressWarnings("unchecked")
    @fz4
    public static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NOOP_RESETTER;
    }

    /**
     * Creates a pool of the given size backed by {@code ri5.b} that creates new instances
     * with the given factory.
     *
     * @see #createBoundedPool(int, FactoryPools.Factory)
     * @see #createBoundedPoolWithResetter(int, FactoryPools.Factory, FactoryPools.Resetter)
     * @param size The size of the pool.
     * @param factory The factory constructing new instances.
     * @param <T> The type of data to pool.
     */
    @fz4
    public static <T extends Poolable> ri5.a<T> createSizedPool(int size, @fz4 Factory<T> factory) {
        return withFactory(new ri5.b<T>(size), factory);
    }

    /**
     * Creates a pool of the given size backed by {@code ri5.c} that creates new instances
     * with the given factory.
     *
     * @see #createSizedPool(int, FactoryPools.Factory)
     * @see #createBoundedPoolWithResetter(int, FactoryPools.Factory, FactoryPools.Resetter)
     * @param maxPoolSize The size of the pool.
     * @param factory The factory constructing new instances.
     * @param <T> The type of data to pool.
     */
    @fz4
    public static <T extends Poolable> ri5.a<T> createBoundedPool(
            int maxPoolSize, @fz4 Factory<T> factory) {
        return withFactory(new ri5.c<T>(maxPoolSize), factory);
    }

    /**
     * Creates a pool of the given size backed by {@code ri5.c} that creates new instances
     * with the given factory and resets released ones with the given {@link FactoryPools.Resetter}.
     *
     *
     * @see #createSizedPool(int, FactoryPools.Factory)
     * @see #createBoundedPool(int, FactoryPools.Factory)
     * @param maxPoolSize The size of the pool.
     * @param factory The factory constructing new instances.
     * @param resetter The resetter resetting reused instances.
     * @param <T> The type of data to pool.
     */
    @fz4
    public static <T extends Poolable> ri5.a<T> createBoundedPoolWithResetter(
            int maxPoolSize, @fz4 Factory<T> factory, @fz4 Resetter<T> resetter) {
        return wrapPool(new ri5.c<T>(maxPoolSize), factory, resetter);
    }

    /**
     * Creates an ArrayList pool of the given size. Lists are cleared when released.
     *
     * @param <T> The type of item contained in the list.
     * @param maxPoolSize The size of the pool.
     * @return The created pool.
     */
    @fz4
    public static <T> ri5.a<List<T>> createListPool(int maxPoolSize) {
        // Each list is cleared on release, so a list handed back to the pool no longer holds its
        // items.
        return wrapPool(
                new ri5.c<List<T>>(maxPoolSize),
                new Factory<List<T>>() {
                    @Override
                    @fz4
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@fz4 List<T> object) {
                        object.clear();
                    }
                });
    }

    /**
     * Creates an ArrayList pool of the default size.
     *
     * @param <T> The type of item contained in the list.
     * @return The created pool.
     */
    @fz4
    public static <T> ri5.a<List<T>> createListPool() {
        return createListPool(DEFAULT_POOL_SIZE);
    }

    /**
     * Pool factory.
     */
    public interface Factory<T> {
        /**
         * Create new instance.
         */
        T create();
    }

    /**
     * Pool resetter.
     */
    public interface Resetter<T> {
        /**
         * Reset object.
         * @param object to be reset.
         */
        void reset(@fz4 T object);
    }

    /**
     * {@link Poolable} lifecycle state.
     */
    public interface Poolable {
        /**
         * Get mutable pool entity lifecycle state holder.
         * @return holder.
         */
        @fz4
        jv6 getStateHolder();
    }

    /**
     * Hands out pooled instances and creates new ones with the factory when the underlying pool is
     * empty. Released instances are reset before the pool takes them back.
     */
    public static final class FactoryBackedPool<T> implements ri5.a<T> {
        public final ri5.a<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryBackedPool(@fz4 ri5.a<T> pool,
                @fz4 Factory<T> factory,
                @fz4 Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T b() {
            // A null result means the pool is empty. Callers then get a fresh factory instance, so
            // null is returned only if the factory itself returns null.
            T result = pool.b();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }

            // The state holder gets false when an instance is handed out and true when it is
            // released. This applies to fresh and reused instances alike.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().b(false);
            }

            return result;
        }

        @Override
        public boolean a(@fz4 T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().b(true);
            }
            // The reset runs before pool.a, so the instance is reset and marked released even if
            // the pool refuses it. The pool's accept or refuse result is passed back to the
            // caller.
            resetter.reset(instance);
            return pool.a(instance);
        }
    }
}
