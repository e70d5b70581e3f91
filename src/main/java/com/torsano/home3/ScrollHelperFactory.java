/*
 * Dagger factory that returns a new StoryInitialPageKt from each get() and takes no dependencies.
 */
package com.torsano.home3;

import dagger.internal.Factory;

public final class ScrollHelperFactory implements Factory {
    public ScrollHelperFactory() {
    }

    @Override
    public final Object get() {
        StoryInitialPageKt storyInitialPageKt = new StoryInitialPageKt();
        return storyInitialPageKt;
    }

    /**
     * Holds the one shared factory instance, created when Holder is first used.
     */
    public static final class Holder {
        public static final ScrollHelperFactory instance = new ScrollHelperFactory();
    }
}
