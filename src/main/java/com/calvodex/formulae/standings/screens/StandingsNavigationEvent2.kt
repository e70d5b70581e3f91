/*
 * Navigation events for the standings screen; the single case opens driver details by driver id.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class StandingsNavigationEvent2 : ViewModelState {
    data class OpenDriverDetails(val driverId: String) : StandingsNavigationEvent2()
}
