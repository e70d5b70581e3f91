/*
 * Pairs an event type with a pixel URL as one serializable tracking entry.
 */
package com.torsano.remote.ads

import androidx.annotation.Keep
import com.torsano.domain.entities.UserActivity
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TrackingPixelClientAd(
    val eventType: UserActivity.EventType,
    val url: String
)
