/*
 * Runs the stories scroll recovery under a time limit, giving up silently when it expires.
 */
package com.torsano.transitions

import com.torsano.ui.list.StorytellerStoriesView
import kotlinx.coroutines.withTimeoutOrNull

suspend fun storiesReenterRecovery(view: StorytellerStoriesView, position: Int) {
    // Returns null on timeout, so an item that never gets a view holder cannot hang the caller.
    withTimeoutOrNull(500) {
        storiesScrollRecovery(view, position)
    }
}
