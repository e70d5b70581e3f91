/*
 * Handles player position updates. They are accepted only while the page is fully visible;
 * otherwise a warning is logged and false is returned.
 */
package com.torsano.pagecontrols

import com.torsano.ui.pager.pages.VideoViewModel

internal class PlayerPositionListener(
    private val viewModel: VideoViewModel
) : (Float) -> Boolean {
    override fun invoke(position: Float): Boolean {
        return if (!viewModel.isFullyVisible.value) {
            viewModel.loggingService.warn("position should be updated only if player is fully visible in pager")
            false
        } else {
            // A position of 1f or more is only emitted below; PlayerStateHandler sets full
            // progress when playback ends.
            if (position < 1f) {
                viewModel.onProgressChanged(position)
            }
            // The result returned is whatever tryEmit reports.
            viewModel.storyViewModel.eventsFlow.tryEmit(position)
        }
    }
}
