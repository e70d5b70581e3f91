/*
 * Dagger factory that builds a new InMemoryClipLikeService on each get() call, with one shared
 * factory kept in Holder.
 */
package com.torsano.stories;

public final class ItemProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new InMemoryClipLikeService();
    }

    public static final class Holder {
        public static final ItemProvider instance = new ItemProvider();
    }
}
