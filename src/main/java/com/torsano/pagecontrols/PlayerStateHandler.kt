/*
 * Turns player states into page actions. When playback ends, progress is marked complete and the
 * pager advances automatically. While buffering, the spinner is shown and the rendered flag is
 * cleared. Any other state is ignored.
 */
package com.torsano.pagecontrols

import com.torsano.domain.entities.OpenedReason
import com.torsano.player.Player.PlaybackState
import com.torsano.ui.pager.pages.VideoViewModel

internal class PlayerStateHandler(private val viewModel: VideoViewModel) {

    fun handle(playerState: PlaybackState) {
        when (playerState) {
            PlaybackState.Ended -> {
                // Progress is set to 1f here because PlayerPositionListener never passes 1f to
                // onProgressChanged.
                viewModel.onProgressChanged(1f)
                viewModel.pageDataStore.goToNext(OpenedReason.STORY_AUTO_PLAYBACK)
            }
            PlaybackState.BUFFERING -> {
                viewModel.showSpinner.value = true
                viewModel.videoRendered.value = false
            }
            else -> {
            }
        }
    }
}
