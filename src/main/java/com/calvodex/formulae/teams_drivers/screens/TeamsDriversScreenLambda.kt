package com.calvodex.formulae.teams_drivers.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsListViewModel

class TeamsDriversScreenLambda(private val screenState: TeamsDriversTab, private val driversListViewModel: DriversListViewModel, private val teamsListViewModel: TeamsListViewModel, private val changedFlags: Int, private val defaultFlags: Int): Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The captured flags are sent with bit 0 forced on, so
     * 0x6 becomes 0x7.
     */
    override fun invoke(composer: Composer, changed: Int) {
       TabContent(screenState, driversListViewModel, teamsListViewModel, composer, changedFlags or 0x1, defaultFlags)
    }

}
