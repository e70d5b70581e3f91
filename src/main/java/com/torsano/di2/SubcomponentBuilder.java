package com.torsano.di2;

import com.torsano.component.StoryComponent;

/**
 * Every create call returns a new StoryComponent sharing this AppComponent.
 */
public final class SubcomponentBuilder implements StoryComponent.DataSourceFactory {
    public final AppComponent component;

    public SubcomponentBuilder(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final StoryComponent create() {
        return new StoryComponent(component);
    }
}
