/*
 * Dagger factory whose get() creates a new SharedStateHolder per call, while InstanceHolder
 * provides the single factory instance.
 */
package com.torsano.sharedstate;

public final class SharedStateHolderFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final SharedStateHolderFactory INSTANCE = new SharedStateHolderFactory();
    }

    @Override
    public final Object get() {
        return new SharedStateHolder();
    }

}
