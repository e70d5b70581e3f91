/*
 * Maps tracking-pixel event names from serialized text onto UserActivity.EventType values. The
 * decoder reads the value as a plain string and passes it to the string overload, so the name
 * table lives in one place and can also be used on raw text outside a serialization format.
 */
package com.torsano.remote.api

import androidx.annotation.Keep
import com.torsano.domain.entities.UserActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Keep
object TrackingPixelSerializer : KSerializer<UserActivity.EventType> {

    /**
     * Declared as a primitive string, so formats expect a bare string value, which matches the
     * decodeString call below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("pixelEventSerializer", PrimitiveKind.STRING)

    fun deserialize(text: String): UserActivity.EventType {
        // Matching is exact and case-sensitive, and unknown names yield UNSUPPORTED instead of
        // throwing; for example "VideoStart" maps to UNSUPPORTED.
        return when (text) {
            "impression" -> UserActivity.EventType.OPENED_AD
            "videoStart" -> UserActivity.EventType.AD_PAGE_START
            "midpoint" -> UserActivity.EventType.AD_PAGE_MID
            "firstQuartile" -> UserActivity.EventType.AD_PAGE_FIRST_QUARTER
            "thirdQuartile" -> UserActivity.EventType.AD_PAGE_THIRD
            "videoComplete" -> UserActivity.EventType.AD_PAGE_COMPLETE
            "videoPause" -> UserActivity.EventType.PAUSED_AD_PAGE
            "videoResume" -> UserActivity.EventType.RESUMED_AD_PAGE
            else -> UserActivity.EventType.UNSUPPORTED
        }
    }

    override fun deserialize(decoder: Decoder): UserActivity.EventType {
        return deserialize(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: UserActivity.EventType) {
        // ignore
    }

}
