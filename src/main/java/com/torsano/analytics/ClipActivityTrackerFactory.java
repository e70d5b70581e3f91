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
    public final Provider<SessionController> sessionControllerProvider;

    public final Provider<StoryEvents> storyEventsProvider;

    public final Provider<ActivityTracker> activityTrackerProvider;

    public final Provider<ActivityUploader> activityUploaderProvider;

    public ClipActivityTrackerFactory(Provider<SessionController> sessionControllerProvider, Provider<StoryEvents> storyEventsProvider, Provider<ActivityTracker> activityTrackerProvider, Provider<ActivityUploader> activityUploaderProvider) {
        this.sessionControllerProvider = sessionControllerProvider;
        this.storyEventsProvider = storyEventsProvider;
        this.activityTrackerProvider = activityTrackerProvider;
        this.activityUploaderProvider = activityUploaderProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the ClipActivityTracker constructor: session controller,
        // story events, activity tracker, then uploader.
        return new ClipActivityTracker(this.sessionControllerProvider.get(), this.storyEventsProvider.get(), this.activityTrackerProvider.get(), this.activityUploaderProvider.get());
    }
}
