/*
 * Sealed story event holding a story id and position. StoryChanged takes position before storyId
 * and adds an optional uri, an autoplay flag and an optional closed reason.
 */
package com.torsano.pager.internal

import android.net.Uri
import com.torsano.domain.entities.ClosedReason

sealed class StoryEvent(
    val storyId: String,
    val position: Int
) {
    class StoryChanged(
        position: Int,
        storyId: String,
        val uri: Uri?,
        val isAutoplay: Boolean,
        val closedReason: ClosedReason?
    ) : StoryEvent(storyId, position)
}
