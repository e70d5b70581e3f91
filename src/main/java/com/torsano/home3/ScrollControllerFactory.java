package com.torsano.home3;

import dagger.internal.Factory;

/**
 * Holder keeps one shared factory, but each get() still builds a new StoryReadOrder.
 */
public final class ScrollControllerFactory implements Factory {
    public ScrollControllerFactory() {
    }

    @Override
    public final Object get() {
        StoryReadOrder storyReadOrder = new StoryReadOrder();
        return storyReadOrder;
    }

    public static final class Holder {
        public static final ScrollControllerFactory instance = new ScrollControllerFactory();
    }
}
