/*
 * Events the standings screen sends to its view model. Reload, resume and back carry no data, so
 * each is a singleton object.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity

sealed class StandingsScreenEvent : ViewModelEvent {
    object ReloadRequested : StandingsScreenEvent()

    object ResumeRequested : StandingsScreenEvent()

    object BackRequested : StandingsScreenEvent()

    /**
     * The only case with a payload, and the only one also marked ScopedViewModelEvent.
     */
    data class DriverClicked(val driver: DriverStandingsEntity) : StandingsScreenEvent(), ScopedViewModelEvent
}
