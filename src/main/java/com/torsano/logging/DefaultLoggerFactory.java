/*
 * Dagger factory producing a fresh DefaultLogger on each get(). Holder keeps a lazily created
 * shared factory instance.
 */
package com.torsano.logging;

import dagger.internal.Factory;

public final class DefaultLoggerFactory implements Factory {

    @Override
    public final Object get() {
        return new DefaultLogger();
    }

    public static final class Holder {
        public static final DefaultLoggerFactory instance = new DefaultLoggerFactory();
    }
}
