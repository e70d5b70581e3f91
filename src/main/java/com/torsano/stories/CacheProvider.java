/*
 * Dagger factory that builds a new, empty MapCache on each get(), while Holder keeps one shared
 * factory instance.
 */
package com.torsano.stories;

public final class CacheProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new MapCache();
    }

    public static final class Holder {
        public static final CacheProvider instance = new CacheProvider();
    }
}
