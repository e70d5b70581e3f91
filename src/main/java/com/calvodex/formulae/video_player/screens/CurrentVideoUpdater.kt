/*
 * State reducer that sets currentDisplayingVideo to the captured episode and keeps every other
 * field.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

internal class CurrentVideoUpdater(
    private val viewModel: BoxsetDetailsViewModel,
    private val video: EpisodeEntry
) : (BoxsetDetailsState) -> BoxsetDetailsState {
    override fun invoke(state: BoxsetDetailsState): BoxsetDetailsState {
        // The copy starts from viewModel.currentState; the state parameter is never read.
        return viewModel.currentState.copy(currentDisplayingVideo = video)
    }
}
