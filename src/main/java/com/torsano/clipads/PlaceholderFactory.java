/*
 * Returns a new Placeholder from every get(). InstanceHolder keeps one shared factory, which is
 * created when that nested class is first used.
 */
package com.torsano.clipads;

import dagger.internal.Factory;

public final class PlaceholderFactory
implements Factory {
    
    @Override
    public final Object get() {
        return new Placeholder();
    }
    
    public final static class InstanceHolder {
        public final static PlaceholderFactory INSTANCE = new PlaceholderFactory();
    }
}
