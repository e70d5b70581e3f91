/*
 * Parcelable navigation destination that carries the title and playlist id for the all-videos
 * modal inside a nested Data object.
 */
package com.calvodex.formulae.video_hub.navigation

import android.os.Parcelable
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllVideosModalDestination(
    val data: Data,
) : TypedParcelable {
    @Parcelize
    data class Data(
        val title: String,
        val playlistId: Long
    ) : Parcelable
}
