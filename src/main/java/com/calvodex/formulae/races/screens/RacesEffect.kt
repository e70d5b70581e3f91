/*
 * Two outcomes of the races list: a tab index, or the race that was clicked.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.sports_domain.entity.RaceEntity

sealed class RacesEffect: ViewModelState {
    data class OnTabClicked(val index: Int) : RacesEffect()
    data class OnRaceClick(val race: RaceEntity) : RacesEffect()
}
