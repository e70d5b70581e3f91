/*
 * Reducer for BoxsetDetailsViewModel that sets currentSeason from a ChangeSeason event. It ignores
 * p1 and builds on model.currentState.
 */
package com.calvodex.formulae.video_player.screens

class BoxsetStateUpdateLambda(
    private val model: BoxsetDetailsViewModel,
    private val action: VideoPlayerEvent,
) : Function1<BoxsetDetailsState, BoxsetDetailsState> {
    override fun invoke(p1: BoxsetDetailsState): BoxsetDetailsState {
        val s = model.currentState
        // Throws ClassCastException unless action is ChangeSeason.
        return s.copy(currentSeason = (action as VideoPlayerEvent.ChangeSeason).newSeasonName)
    }
}
