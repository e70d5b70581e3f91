package com.torsano.di2;

import com.torsano.injection.Components;

/**
 * Every newComponent call returns a new ComponentImpl sharing this AppComponent.
 */
public final class SubcomponentBuilder implements Components.SubcomponentFactory {
    public final AppComponent component;

    public SubcomponentBuilder(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final ComponentImpl newComponent() {
        return new ComponentImpl(component);
    }
}
