/*
 * Dagger factory returning a new, independent ListItemState from each get(), so callers never
 * share item state.
 */
package com.torsano.liststate;

import dagger.internal.Factory;

public final class ListItemStateFactory implements Factory {

    @Override
    public final Object get() {
        return new ListItemState();
    }

    public static final class Holder {
        public static final ListItemStateFactory instance = new ListItemStateFactory();
    }
}
