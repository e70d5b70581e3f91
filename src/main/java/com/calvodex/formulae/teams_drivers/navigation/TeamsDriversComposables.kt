/*
 * Maps the teams-and-drivers destinations to their screens. Each lambda runs in an animated
 * navigation scope, but none of the three reads the back-stack entry. As a result, route arguments
 * such as team or driver ids are not passed to the screens here.
 */
package com.calvodex.formulae.teams_drivers.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversScreen
import com.calvodex.formulae.teams_drivers.screens.drivers.DriverDetailsScreen
import com.calvodex.formulae.teams_drivers.screens.teams.TeamDetailsScreen

object TeamsDriversComposables {

    val rootContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TeamsDriversScreen()
    }

    val teamsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TeamDetailsScreen()
    }

    /**
     * The opt-in covers only this property, marking its use of experimental foundation API.
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    val driversContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DriverDetailsScreen()
    }
}
