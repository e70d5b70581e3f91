/*
 * Dagger factory whose get() builds a fresh ActivityBuffer on each call, while InstanceHolder
 * keeps one shared factory.
 */
package com.torsano.activity;

public final class ActivityBufferFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final ActivityBufferFactory INSTANCE = new ActivityBufferFactory();
    }

    @Override
    public final Object get() {
        return new ActivityBuffer();
    }

}
