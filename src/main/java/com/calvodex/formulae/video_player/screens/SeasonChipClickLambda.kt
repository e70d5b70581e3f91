/*
 * On click, sends ChangeSeason with the season at the captured index. The index must lie within
 * seasons.
 */
package com.calvodex.formulae.video_player.screens

class SeasonChipClickLambda(
    private val index: Int,
    private val seasons: List<String>,
    private val onSeasonSelected: (VideoPlayerEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onSeasonSelected(VideoPlayerEvent.ChangeSeason(seasons[index]))
    }
}
