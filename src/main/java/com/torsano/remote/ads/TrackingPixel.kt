/*
 * Pairs a tracking URL with a user activity event type, decoded from JSON through
 * TrackingPixelSerializer and passed between Android components as a Parcelable.
 */
package com.torsano.remote.ads

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.UserActivity
import com.torsano.remote.api.TrackingPixelSerializer
import kotlin.random.Random
import kotlinx.serialization.Serializable

@Serializable
data class TrackingPixel(
    val id: String = Random.nextLong().toString(),
    @Serializable(with = TrackingPixelSerializer::class)
    val eventType: UserActivity.EventType,
    val url: String
) : Parcelable {

    /**
     * Lets callers omit the id; each call draws a fresh random Long, so two pixels with equal
     * event type and URL still get different ids.
     */
    constructor(eventType: UserActivity.EventType, url: String) : this(
        Random.nextLong().toString(),
        eventType,
        url
    )

    override fun describeContents(): Int = 0

    /**
     * The event type is stored by enum name, and createFromParcel must read the three strings in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(eventType.name)
        writeString(url)
    }

    class TrackingPixelCreator : Parcelable.Creator<TrackingPixel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            TrackingPixel(
                id = readString()!!,
                eventType = UserActivity.EventType.valueOf(readString()!!),
                url = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TrackingPixel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingPixel> = TrackingPixelCreator()
    }
}
