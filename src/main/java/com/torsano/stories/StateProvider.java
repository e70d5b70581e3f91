/*
 * Dagger factory that returns a new StoryStateHolder on each get(), with one shared factory
 * instance kept in Holder.
 */
package com.torsano.stories;

public final class StateProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new StoryStateHolder();
    }

    public static final class Holder {
        public static final StateProvider instance = new StateProvider();
    }
}
