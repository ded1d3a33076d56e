/*
 * Object pools built on an androidx pool: acquire reuses a released object or makes a new one
 * through a factory, and release resets the object before storing it. Objects that are Poolable
 * carry a state flag that acquire clears and release sets, so code holding one can tell whether it
 * has been given back.
 */
package app.pool;

import android.util.Log;

public final class Pools {
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public static final class SynchronizedPool<T> implements androidx.core.util.Pools.Pool<T> {

        public final androidx.core.util.Pools.Pool<T> pool;

        public final Factory<T> factory;

        public final Resetter<T> resetter;

        public SynchronizedPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            T result = pool.acquire();
            // The wrapped pool yields null when empty, so each miss costs one factory call.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }
            // getPoolState must return a PoolState.DefaultPoolState; any other state type makes
            // this cast throw.
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).released = false;
            }
            return (T) result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).released = true;
            }
            // The flag is set before the resetter runs, whatever pool.release then returns.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
        return new SynchronizedPool<>(new androidx.core.util.Pools.SimplePool<T>(maxPoolSize), factory, (Resetter<T>) (Resetter<?>) Pools.NO_OP_RESETTER);
    }
}
