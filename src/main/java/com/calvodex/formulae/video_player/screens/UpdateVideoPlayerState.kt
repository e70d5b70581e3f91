/*
 * Builds the next state from viewModel.getState(), copied with currentDisplayingVideo set to the
 * given episode.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

class UpdateVideoPlayerState(
    val viewModel: VideoPlayerViewModel,
    val episode: EpisodeEntry
) : (VideoPlayerScreenState) -> VideoPlayerScreenState {
    override fun invoke(
        st: VideoPlayerScreenState
    ) =
        viewModel.getState().copy(
            currentDisplayingVideo = episode
        )

}
