/*
 * Wraps one tab's content as a composable call: invoking it renders TabContent for the held tab
 * with both list view models. Each instance is bound to one tab when it is built, so showing a
 * different tab needs a new instance.
 */
package com.calvodex.formulae.teams_drivers.screens

import androidx.compose.runtime.Composable
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsListViewModel

internal class TeamsDriversScreenLambda(private val screenState: TeamsDriversTab, private val driversListViewModel: DriversListViewModel, private val teamsListViewModel: TeamsListViewModel, private val changedFlags: Int, private val defaultFlags: Int) {
    @Composable
    operator fun invoke() {
       TabContent(screenState, driversListViewModel, teamsListViewModel)
    }

}
