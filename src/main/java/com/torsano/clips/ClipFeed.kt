/*
 * A feed's optional title and title image URL, with its clips; EMPTY has neither and no clips.
 */
package com.torsano.clips

internal data class ClipFeed(
    val feedTitle: String?,
    val feedTitleImageUrl: String?,
    val clips: List<Clip>,
) {
    companion object {
        val EMPTY = ClipFeed(
            feedTitle = null,
            feedTitleImageUrl = null,
            clips = emptyList(),
        )
    }
}
