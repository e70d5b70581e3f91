/*
 * State reducer that sets mediaId to the string form of a VideoChangedFromPlayer event's videoId.
 */
package com.calvodex.formulae.video_player.screens

internal class SeasonSelectionUpdater(
    private val viewModel: BoxsetDetailsViewModel,
    private val action: VideoPlayerEvent
) : (BoxsetDetailsState) -> BoxsetDetailsState {
    override fun invoke(state: BoxsetDetailsState): BoxsetDetailsState {
        // Any other event type makes the cast throw ClassCastException; the copy starts from
        // viewModel.currentState.
        return viewModel.currentState.copy(mediaId = (action as VideoPlayerEvent.VideoChangedFromPlayer).videoId.toString())
    }
}
