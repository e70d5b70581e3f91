package com.torsano.analytics;

import com.torsano.activity.ActivityTracker;
import com.torsano.core.StoryEvents;
import com.torsano.interactions.ActivityUploader;
import com.torsano.preferences.SessionController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ClipActivityTracker on every get(), pulling each dependency from its provider at
 * that moment, so calls share no tracker.
 */
public final class ClipActivityTrackerFactory implements Factory {
    public final Provider<SessionController> repositoryProvider;

    public final Provider<StoryEvents> sessionProvider;

    public final Provider<ActivityTracker> dataSourceProvider;

    public final Provider<ActivityUploader> settingsProvider;

    public ClipActivityTrackerFactory(Provider<SessionController> repositoryProvider, Provider<StoryEvents> sessionProvider, Provider<ActivityTracker> dataSourceProvider, Provider<ActivityUploader> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the ClipActivityTracker constructor: session controller,
        // story events, activity tracker, then uploader.
        return new ClipActivityTracker(this.repositoryProvider.get(), this.sessionProvider.get(), this.dataSourceProvider.get(), this.settingsProvider.get());
    }
}
