/*
 * Gives the item store binding a new SubcomponentBuilder on every get, each tied to the same
 * AppComponent through its self field.
 */
package com.torsano.di2;

import javax.inject.Provider;

public final class SubcomponentProvider implements Provider {
    public final AppComponent component;

    public SubcomponentProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new SubcomponentBuilder(component.self);
    }
}
