/*
 * Dagger factory that returns a fresh StoryCategoryGrouper on every get(), so each caller starts
 * with an empty grouping. Holder stores one shared factory.
 */
package com.torsano.stories;

public final class GrouperProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new StoryCategoryGrouper();
    }

    public static final class Holder {
        public static final GrouperProvider instance = new GrouperProvider();
    }
}
