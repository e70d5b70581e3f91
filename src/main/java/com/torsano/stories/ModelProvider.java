/*
 * Dagger factory that builds a new AnswerStoreImpl on each get(), with one shared factory instance
 * kept in Holder.
 */
package com.torsano.stories;

public final class ModelProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new AnswerStoreImpl();
    }

    public static final class Holder {
        public static final ModelProvider instance = new ModelProvider();
    }
}
