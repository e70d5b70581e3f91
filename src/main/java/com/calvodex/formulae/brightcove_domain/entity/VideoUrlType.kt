/*
 * Describes how a video is served: as a plain URL, or as a pair of FairPlay and Widevine licenses,
 * each with a ';'-joined description.
 */
package com.calvodex.formulae.brightcove_domain.entity

import android.os.Parcelable
import com.calvodex.formulae.common_domain.extensions.orDefault
import kotlinx.parcelize.Parcelize

sealed class VideoUrlType: Parcelable {
    abstract val description: String

    @Parcelize
    data class NoDrmType(val videoUrl: String) : VideoUrlType() {
        override val description = "${NoDrmType::class.simpleName.orDefault("NoDrmType")};$videoUrl"
    }

    @Parcelize
    data class DrmCodecs(val fairPlay: DrmLicense.FairPlay, val wideVine: DrmLicense.WideVine) : VideoUrlType() {
        /**
         * The nested descriptions join flat into eight fields, and DrmLicense.parse does not
         * recognize the leading "DrmCodecs".
         */
        override val description = "${DrmCodecs::class.simpleName.orDefault("DrmCodecs")};${fairPlay.description};${wideVine.description}"
    }

    companion object
}
