package com.calvodex.formulae.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.calvodex.formulae.analytics.firebase.entity.CodedBundleProvider

/**
 * Sealed, so a when over events is checked for exhaustiveness.
 */
sealed class AnalyticsEvent {

    data class VideoPlayed(
        val videoName: String,
        val videoDuration: Long,
        val videoTag: String,
    ) : AnalyticsEvent(), CodedBundleProvider {
        /**
         * Parameters:
         *
         * video_name - (String) the name of the video
         * video_duration - (Long) the duration of the video
         * video_category - (String) the tag of the video
         */
        override val code: Int
            get() = 1

        /**
         * Keys must match the parameter names documented above. videoDuration stays a Long, so
         * bundleToAttributes turns it into a LongAttr.
         */
        override fun toBundle(): Bundle = bundleOf(
            "video_name" to videoName,
            "video_duration" to videoDuration,
            "video_category" to videoTag,
        )
    }
}
