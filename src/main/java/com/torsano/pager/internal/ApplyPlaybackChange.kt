package com.torsano.pager.internal

import com.torsano.player.Player
import com.torsano.ui.pager.ClipViewModel

private fun ClipViewModel.applyPlaybackChange(
    clipPlayerDetails: Player,
    isVisible: Boolean,
    wasVisible: Boolean
) {
    // Check if the clip is visible and the previous playback is not visible
    if (isVisible && !wasVisible) {
        // A null player skips playback, and this function does not retry it.
        clipPlayerDetails.player?.let { player ->
            clipState.play(collection, player)
        }
    }
}
