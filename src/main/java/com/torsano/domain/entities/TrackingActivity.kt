/*
 * Models one tracked user activity for analytics. Only eventType, written as activityItemType, and
 * externalId are serialized. Because id, trackingPixelUrl and userId are transient, a decoded
 * instance gets a fresh random id, an empty pixel URL and a null userId. Equality and hashing
 * cover every field except userId, so copy(userId) yields an instance equal to its source.
 */
package com.torsano.domain.entities

import com.torsano.marker.Marker
import kotlin.random.Random
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TrackingActivity(
    @SerialName("activityItemType")
    val eventType: UserActivity.EventType,
    val externalId: String? = "",
    @kotlinx.serialization.Transient val id: Long = Random.nextLong(),
    @kotlinx.serialization.Transient val trackingPixelUrl: String = "",
    @kotlinx.serialization.Transient val userId: String? = null
) : Marker {
    /**
     * Leaves externalId as an empty string and userId null.
     */
    constructor(type: UserActivity.EventType, trackingPixelUrl: String) : this(
        type, id = Random.nextLong(), trackingPixelUrl = trackingPixelUrl
    )

    /** The same activity for the session's user (BaseAnalyticsTracker sets it at send time). */
    fun copy(userId: String?): TrackingActivity =
        TrackingActivity(eventType, externalId, id, trackingPixelUrl, userId)

    /**
     * userId is skipped here and in hashCode, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingActivity) return false

        if (eventType != other.eventType) return false
        if (externalId != other.externalId) return false
        if (id != other.id) return false
        if (trackingPixelUrl != other.trackingPixelUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = result * 31 + (externalId?.hashCode() ?: 0)
        result = result * 31 + id.hashCode()
        result = result * 31 + trackingPixelUrl.hashCode()
        return result
    }

    /**
     * Omits userId, like equals.
     */
    override fun toString(): String {
        return "TrackingActivity(type=$eventType, externalId=$externalId, id=$id, trackingPixelUrl=$trackingPixelUrl)"
    }
}
