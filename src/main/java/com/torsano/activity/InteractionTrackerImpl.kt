/*
 * Implements ActivityTracker over an ActivityBuffer, and keeps no state of its own. Every getter
 * and setter reads or writes the buffer's session or one of its two deques. addListener filters
 * incoming markers, reshapes them and queues them. startSession and stopSession both reset the
 * session to InteractionSession.EMPTY, and flush empties both queues.
 */
package com.torsano.activity

import com.torsano.Storyteller
import com.torsano.domain.entities.InteractionSession
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.entities.UserActivity
import com.torsano.marker.Marker
import java.util.concurrent.LinkedBlockingDeque

internal class InteractionTrackerImpl(private val interactionRepo: ActivityBuffer) :
    ActivityTracker {
    override fun getSession(): InteractionSession = interactionRepo.session

    override fun setSession(value: InteractionSession) {
        interactionRepo.session = value
    }

    override fun getActivities(): LinkedBlockingDeque<UserActivity> = interactionRepo.activities

    override fun getTrackingActivities(): LinkedBlockingDeque<TrackingActivity> = interactionRepo.trackingActivities

    /**
     * Only UserActivity and TrackingActivity markers are stored; any other Marker matches no
     * branch and is dropped. A UserActivity passes two filters, each of which drops it by
     * returning null, and is then queued. A TrackingActivity is queued unchanged.
     */
    override fun addListener(activity: Marker) {
        when (activity) {
            is UserActivity -> activity
                .run {
                    // With event tracking off, only engagement events are kept, as log-only
                    if (!Storyteller.isEventTrackingEnabled) {
                        if (activity.type in EngagementEventTypes.engagementEventTypes) {
                            activity.copy(logEventOnly = true)
                        } else null

                    } else this

                }
                ?.run {
                    // Player event types are never queued, whatever the tracking flag says, even
                    // if the first step kept them as log-only.
                    if (type in PlayerEventTypes.playerEventTypes) return@run null else this
                }
                ?.let {
                    // The queued copy always has sessionId null, whatever the incoming activity
                    // carried.
                    interactionRepo.activities.add(
                        it.copy(sessionId = null)
                    )
                }

            is TrackingActivity -> interactionRepo.trackingActivities.add(activity)
        }
    }

    override fun startSession() {
        interactionRepo.session = InteractionSession.EMPTY
    }

    override fun stopSession() {
        interactionRepo.session = InteractionSession.EMPTY
    }

    override fun flush() {
        interactionRepo.trackingActivities.clear()
        interactionRepo.activities.clear()
    }
}
