/*
 * Holds the list views that StorytellerStoriesRow caches by tag. As an activity lifecycle
 * callback, it empties that cache whenever any activity is destroyed, and it ignores all other
 * lifecycle events.
 */
package com.torsano.sdk.compose

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.torsano.ui.list.StorytellerListView

public class StorytellerComposeController : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * The key is the row's tag, and a second row with the same tag shares the same view.
     */
    internal val storyViews = mutableMapOf<String, StorytellerListView>()

    override fun onActivityPaused(activity: Activity): Unit = Unit

    override fun onActivityStarted(activity: Activity): Unit = Unit

    override fun onActivityResumed(activity: Activity): Unit = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit = Unit

    override fun onActivityStopped(activity: Activity): Unit = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Clearing the cache makes the next composition build fresh views, so no cached view
        // outlives a destroyed activity's context.
        storyViews.clear()
    }
}
