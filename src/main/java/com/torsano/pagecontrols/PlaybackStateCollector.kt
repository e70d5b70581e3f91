/*
 * Turns two buffering flags into the view model's rendered and loading states.
 */
package com.torsano.pagecontrols

import com.torsano.ui.pager.pages.VideoViewModel

internal class PlaybackStateCollector(
    private val viewModel: VideoViewModel
) {
    fun update(buffering: Boolean, hasBufferedVideo: Boolean) {
        if (hasBufferedVideo || buffering) {
            viewModel.videoRendered.value = false
        }
        // With buffering=true and hasBufferedVideo=false, loading becomes true; if both are true,
        // it becomes false.
        viewModel.playerLoading.value = buffering && !hasBufferedVideo
    }
}
