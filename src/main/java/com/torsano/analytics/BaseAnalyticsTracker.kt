/*
 * Base class for analytics trackers: it stamps each outgoing activity with the stored user id, and
 * on first construction it starts the uploader's background threads.
 */
package com.torsano.analytics

import com.torsano.activity.ActivityTracker
import com.torsano.core.StoryEvents
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.entities.UserActivity
import com.torsano.interactions.ActivityUploader
import com.torsano.preferences.SessionController

internal open class BaseAnalyticsTracker(
    val preferenceService: SessionController,
    val delegate: StoryEvents,
    val interactionService: ActivityTracker,
    interactionsDaemonController: ActivityUploader
) {

    init {
        // The compare-and-set lets only the first tracker that shares this uploader start its
        // threads, because starting the same Thread a second time would throw.
        if (interactionsDaemonController.running.compareAndSet(false, true)) {
            interactionsDaemonController.userActivityThread.start()
            interactionsDaemonController.trackingThread.start()
            interactionsDaemonController.lastDrainMillis = System.currentTimeMillis()
        }
    }

    fun sendTrackingActivity(activity: TrackingActivity) {
        interactionService.record(
            trackingActivity = activity.copy(userId = preferenceService.getUserId())
        )
    }

    fun sendUserActivity(activity: UserActivity) {
        // The user id is read at send time, and the same stamped copy goes to both the delegate
        // and the activity tracker.
        val user = activity.copy(userId = preferenceService.getUserId())
        delegate.recordUserActivity(user)
        interactionService.record(user)
    }
}
