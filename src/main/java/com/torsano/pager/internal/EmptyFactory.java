/*
 * Dagger factory returning a new EmptyHolder on every get call; Holder keeps one shared factory.
 */
package com.torsano.pager.internal;

public final class EmptyFactory implements dagger.internal.Factory {

    public static final class Holder {
        public static final EmptyFactory INSTANCE = new EmptyFactory();
    }

    @Override
    public final Object get() {
        return new EmptyHolder();
    }
}
