/*
 * Dagger factory shared by two bindings that take the same four dependencies, so the int index
 * alone decides whether get() builds an AdAnalyticsTracker (index 0) or, for any other index, a
 * UserActivityTracker. Each call reads all four providers in order, casts them and constructs a
 * new tracker.
 */
package com.torsano.analytics;

import com.torsano.activity.ActivityTracker;
import com.torsano.core.StoryEvents;
import com.torsano.interactions.ActivityUploader;
import com.torsano.preferences.SessionController;

public final class RepositoryFactory implements dagger.internal.Factory {
    /**
     * Only 0 is checked; every other value falls to the UserActivityTracker branch.
     */
    public final int providerIndex;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;

    public RepositoryFactory(
            javax.inject.Provider firstProvider,
            javax.inject.Provider secondProvider,
            javax.inject.Provider thirdProvider,
            javax.inject.Provider fourthProvider,
            int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // Both branches cast identically, so mis-wired providers fail the same way in either, with
        // a ClassCastException when get() runs.
        switch (providerIndex) {
            case 0:
                // SessionController, StoryEvents, ActivityTracker, ActivityUploader -> AdAnalyticsTracker
                SessionController sessionController0 = (SessionController) firstProvider.get();
                StoryEvents storyEvents0 = (StoryEvents) secondProvider.get();
                ActivityTracker activityTracker0 = (ActivityTracker) thirdProvider.get();
                ActivityUploader activityUploader0 = (ActivityUploader) fourthProvider.get();
                // The factory holds no instance, so each get() yields a new tracker.
                return new AdAnalyticsTracker(sessionController0, storyEvents0, activityTracker0, activityUploader0);

            default:
                // SessionController, StoryEvents, ActivityTracker, ActivityUploader -> UserActivityTracker
                SessionController sessionController1 = (SessionController) firstProvider.get();
                StoryEvents storyEvents1 = (StoryEvents) secondProvider.get();
                ActivityTracker activityTracker1 = (ActivityTracker) thirdProvider.get();
                ActivityUploader activityUploader1 = (ActivityUploader) fourthProvider.get();
                return new UserActivityTracker(sessionController1, storyEvents1, activityTracker1, activityUploader1);
        }
    }
}
