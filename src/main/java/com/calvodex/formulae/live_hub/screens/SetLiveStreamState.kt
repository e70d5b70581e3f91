/*
 * State reducer that puts the given stream entity into the liveStream field.
 */
package com.calvodex.formulae.live_hub.screens

import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal class SetLiveStreamState(
    private val viewModel: LiveHubViewModel,
    private val streamData: VideoPlayerVideoEntity
) : (LiveHubScreenState) -> LiveHubScreenState {

    /**
     * The incoming state is not read; the view model's current screen state is copied, so its
     * other fields are kept unchanged.
     */
    override fun invoke(state: LiveHubScreenState): LiveHubScreenState =
        LiveHubViewModel.getScreenState(viewModel).copy(
            liveStream = streamData
        )

}
