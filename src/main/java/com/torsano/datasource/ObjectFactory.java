/*
 * Dagger factory that builds a new StorytellerGlobalDataSource on every get call; Holder keeps one
 * shared factory.
 */
package com.torsano.datasource;

public final class ObjectFactory implements dagger.internal.Factory {

    public static final class Holder {
        public static final ObjectFactory INSTANCE = new ObjectFactory();
    }

    @Override
    public final Object get() {
        return new StorytellerGlobalDataSource();
    }
}
