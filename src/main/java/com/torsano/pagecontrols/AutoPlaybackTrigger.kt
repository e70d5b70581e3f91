/*
 * Moves the pager to the next page with the auto-playback reason, but only while this view model's
 * page is the current one.
 */
package com.torsano.pagecontrols

import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.pager.pages.VideoViewModel

internal class AutoPlaybackTrigger(val viewModel: VideoViewModel) {
    fun trigger() {
        if (viewModel.isCurrentPage.value) {
            viewModel.pageDataStore.goToNext(OpenedReason.STORY_AUTO_PLAYBACK)
        }
    }
}
