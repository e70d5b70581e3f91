/*
 * Defines events for the races list. Only TabClicked and RaceClick are ScopedViewModelEvent, while
 * ViewAppeared and TabSelected are plain ViewModelEvent.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.sports_domain.entity.RaceEntity

sealed class RacesEvent: ViewModelEvent {
    object ViewAppeared : RacesEvent()
    data class TabSelected(val index: Int) : RacesEvent()
    data class TabClicked(val index: Int) : RacesEvent(), ScopedViewModelEvent
    /**
     * Carries the whole RaceEntity, matching RacesEffect.OnRaceClick.
     */
    data class RaceClick(val race: RaceEntity) : RacesEvent(), ScopedViewModelEvent
}
