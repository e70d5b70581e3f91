/*
 * Forwards a clicked schedule item as an OnScheduleActionClick action tagged with the current race
 * id.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity

internal class RaceInfoClickLambda(
    private val onItemClick: (RacesAction) -> Unit,
    private val state: RaceDetailScreenState,
) : (ScheduleItemEntity) -> Unit {

    override fun invoke(it: ScheduleItemEntity) {
        onItemClick(
            RacesAction.OnScheduleActionClick(
                it,
                state.data?.race?.id.orEmpty()
            )
        )
    }
}
