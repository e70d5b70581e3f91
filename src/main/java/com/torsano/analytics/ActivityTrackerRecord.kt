package com.torsano.analytics

import com.torsano.activity.ActivityTracker
import com.torsano.marker.Marker

/** Queues a user or tracking activity; the trackers' name for [ActivityTracker.addListener]. */
internal fun ActivityTracker.record(trackingActivity: Marker) = addListener(trackingActivity)
