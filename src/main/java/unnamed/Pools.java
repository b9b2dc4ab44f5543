/*
 * Provides a fixed-capacity object pool that works as a stack: releasing pushes an instance into
 * an array and acquiring pops the most recently released one.
 */
package unnamed;

final class Pools {
    private static final boolean DEBUG = false;

    private Pools() {
    }

    interface Pool<T> {
        T acquire();

        void releaseAll(T[] instance, int size);

        boolean release(T instance);
    }

    static class SimplePool<T> implements Pool<T> {
        private int size;

        private final Object[] items;

        /**
         * Capacity is fixed here; a size of 0 or less is rejected.
         */
        SimplePool(int poolSize) {
            if (poolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            items = new Object[poolSize];
        }

        /**
         * Last in, first out: releasing a then b makes the next acquire return b. The slot is
         * nulled so the pool drops its reference, and an empty pool returns null.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            Object instance = null;
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                instance = items[lastPooledIndex];
                items[lastPooledIndex] = null;
                size--;
            }
            return (T) instance;
        }

        /**
         * Returns false and keeps nothing when the pool is full; the same instance can be stored
         * twice since no duplicate check is made.
         */
        @Override
        public boolean release(T instance) {
            boolean released = true;
            if (size < items.length) {
                // Add back to the pool
                items[size] = instance;
                size++;
            }
            else {
                released = false;
            }
            return released;
        }

        /**
         * The count is clamped to the array length. Instances that arrive once the pool is full
         * are dropped silently, and nothing reports how many were kept.
         */
        @Override
        public void releaseAll(T[] releaseInstance, int size) {
            if (size > releaseInstance.length) {
                size = releaseInstance.length;
            }
            for (int i = 0; i < size; i++) {
                final T instance = releaseInstance[i];
                if (this.size < items.length) {
                    // Add back to the pool
                    items[this.size] = instance;
                    this.size++;
                }
            }
        }

        /**
         * Compares by identity, scanning only the occupied slots.
         */
        private boolean contains(T releaseInstance) {
            boolean found = false;
            for (int i = 0; i < size; i++) {
                if (items[i] == releaseInstance) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }
}
