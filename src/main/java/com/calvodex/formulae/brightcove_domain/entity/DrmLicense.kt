/*
 * Models the two DRM license kinds, Widevine and FairPlay, as parcelable values. Each kind builds
 * a ';'-joined description that starts with its class's simple name, and parse rebuilds a license
 * from such a string. The description and parse must list the fields in the same order for the
 * text to turn back into the same license.
 */
package com.calvodex.formulae.brightcove_domain.entity

import android.os.Parcelable
import com.calvodex.formulae.common_domain.extensions.orDefault
import kotlinx.parcelize.Parcelize

sealed class DrmLicense: Parcelable {
    @Parcelize
    data class WideVine(
        val videoUrl: String,
        val licenseUrl: String,
    ) : DrmLicense() {
        /**
         * Only constructor properties are parcelled, so description is recomputed from them after
         * unparcelling.
         */
        val description = "${WideVine::class.simpleName.orDefault("WideVine")};$videoUrl;$licenseUrl"

        companion object {
            val EMPTY = WideVine("", "")
        }
    }

    @Parcelize
    data class FairPlay(
        val videoUrl: String,
        val certificateUrl: String,
        val keyRequestUrl: String,
    ) : DrmLicense() {
        val description = "${FairPlay::class.simpleName.orDefault("FairPlay")};$videoUrl;$certificateUrl;$keyRequestUrl"

        companion object {
            val EMPTY = FairPlay("", "", "")
        }
    }

    companion object {
        // Reads back a license from its ';'-separated description; unknown types give an empty WideVine.
        fun parse(format: String): DrmLicense {
            val list = format.split(";")
            // An empty input splits into one empty field, matches no name and yields
            // WideVine.EMPTY. Missing later fields become empty strings, so "FairPlay;a;b" gives
            // FairPlay("a", "b", "").
            return when(list.first()) {
                WideVine::class.simpleName -> {
                    WideVine(
                        list.getOrElse(1) { "" },
                        list.getOrElse(2) { "" },
                    )
                }
                FairPlay::class.simpleName -> {
                    FairPlay(
                        list.getOrElse(1) { "" },
                        list.getOrElse(2) { "" },
                        list.getOrElse(3) { "" },
                    )
                }
                else -> {
                    WideVine.EMPTY
                }
            }
        }
    }

}
