/*
 * Dagger factory that builds either a ClipTracker or a StoryStatusTracker on each get(), depending
 * on the id fixed at construction. The same three untyped providers feed both cases. Each provided
 * value is cast to the type the chosen constructor needs.
 */
package com.torsano.analytics;

import com.torsano.player.Player;
import com.torsano.preferences.UserStatusHolder;
import com.torsano.stories.Clearable;
import com.torsano.stories.StoryEventCallback;
import com.torsano.stories.StoryStatusTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates one of two objects, chosen by {@link #id}.
 */
public final class ServiceFactory implements Factory {
    public final int id;

    /**
     * The provider field names do not describe what they hold. The type each must supply depends
     * on id.
     */
    public final Provider dataSourceProvider;

    public final Provider dateFormatterProvider;

    public final Provider exoPlayerProvider;

    public ServiceFactory(Provider dataSourceProvider, Provider dateFormatterProvider, Provider exoPlayerProvider, int id) {
        this.id = id;
        this.dataSourceProvider = dataSourceProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.exoPlayerProvider = exoPlayerProvider;
    }

    @Override
    public final Object get() {
        // Id 0 builds a ClipTracker, and any other id, not just 1, builds a StoryStatusTracker. A
        // provider holding the wrong type for the chosen case fails with ClassCastException only
        // when get() runs.
        switch (this.id) {
            case 0:
                return new ClipTracker((PageEventListener) this.dataSourceProvider.get(), (ViewEventTracker) this.dateFormatterProvider.get(), (Player) this.exoPlayerProvider.get());
            default:
                return new StoryStatusTracker((UserStatusHolder) this.dataSourceProvider.get(), (StoryEventCallback) this.dateFormatterProvider.get(), (Clearable) this.exoPlayerProvider.get());
        }
    }
}
