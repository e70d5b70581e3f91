/*
 * Dagger factory that returns a new StoryReadOrder from each get(). It needs no dependencies.
 */
package com.torsano.home3;

import dagger.internal.Factory;

public final class StoryReadOrderFactory implements Factory {
    public StoryReadOrderFactory() {
    }

    @Override
    public final Object get() {
        return new StoryReadOrder();
    }

    /**
     * Shared instance of this stateless factory, created on first use.
     */
    public static final class Holder {
        public static final StoryReadOrderFactory instance = new StoryReadOrderFactory();
    }
}
