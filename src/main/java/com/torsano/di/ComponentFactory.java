/*
 * Dagger factory returning a new Component on every get call; Holder keeps a single shared
 * factory.
 */
package com.torsano.di;

public final class ComponentFactory implements dagger.internal.Factory {

    public static final class Holder {
        public static final ComponentFactory INSTANCE = new ComponentFactory();
    }

    @Override
    public final Object get() {
        return new Component();
    }
}
