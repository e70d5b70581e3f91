/*
 * Models one ad whose media is an image or a video URL, serialized with kotlinx.serialization
 * except for its tracking pixels. The media kind is derived from whether the video field is empty,
 * and url then reads the matching field. Companion factories build image-only or video-only ads
 * with their own defaults.
 */
package com.torsano.domain.entities.ads

import androidx.annotation.Keep
import com.torsano.remote.ads.TrackingPixelClientAd
import com.torsano.remote.dtos.PageType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class ClientAd(
    val id: String,
    val advertiserName: String? = null,
    @Transient // not serialized; always empty after deserialization
    val trackingPixels: List<TrackingPixelClientAd> = listOf(),
    val image: String? = null,
    val video: String? = null,
    val duration: Int = 5,
    val playcardUrl: String? = null,
    val clientAction: ClientAction?,
) {
    /**
     * Example: video "" counts as empty, so type is IMAGE even when image is null.
     */
    internal val type: PageType
        get() = if (video.isNullOrEmpty()) {
            PageType.IMAGE
        } else {
            PageType.VIDEO
        }

    /**
     * Returns "" rather than null when the chosen field is null, e.g. an ad with neither image nor
     * video.
     */
    internal val url: String
        get() = when (type) {
            PageType.IMAGE -> image ?: ""
            PageType.VIDEO -> video ?: ""
            else -> ""
        }

    @Keep
    companion object {
        /**
         * With no playcardUrl given, the image URL is reused as the playcard.
         */
        fun createImageAd(
            id: String,
            advertiserName: String? = null,
            trackingPixels: List<TrackingPixelClientAd> = listOf(),
            image: String,
            duration: Int = 5,
            playcardUrl: String? = null,
            clientAction: ClientAction? = null
        ) = ClientAd(
            id = id,
            advertiserName = advertiserName,
            trackingPixels = trackingPixels,
            image = image,
            video = null,
            duration = duration,
            playcardUrl = playcardUrl ?: image,
            clientAction = clientAction
        )

        /**
         * Duration defaults to 0 here, not 5 as in the constructor, and playcardUrl has no
         * fallback.
         */
        fun createVideoAd(
            id: String,
            advertiserName: String? = null,
            trackingPixels: List<TrackingPixelClientAd> = listOf(),
            video: String,
            duration: Int = 0,
            playcardUrl: String? = null,
            clientAction: ClientAction? = null
        ) = ClientAd(
            id = id,
            advertiserName = advertiserName,
            trackingPixels = trackingPixels,
            image = null,
            video = video,
            duration = duration,
            playcardUrl = playcardUrl,
            clientAction = clientAction
        )
    }
}
