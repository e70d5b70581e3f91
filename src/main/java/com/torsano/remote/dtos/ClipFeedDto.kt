/*
 * Wraps a list of clips with an optional feed title and title image URL.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ClipFeedDto(
    val feedTitle: String? = null,
    val feedTitleImageUrl: String? = null,
    val clips: List<ClipDto>,
) {
    companion object {
        /**
         * Shared instance with no clips and both title fields null.
         */
        val EMPTY = ClipFeedDto(clips = listOf())
    }
}
