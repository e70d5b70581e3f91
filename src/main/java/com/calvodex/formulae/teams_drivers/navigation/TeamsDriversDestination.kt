package com.calvodex.formulae.teams_drivers.navigation

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofResource

sealed class TeamsDriversDestination : NavigationTarget {
    object RootRoute: TeamsDriversDestination() {
        private const val route = "teamsDrivers_root"
        override val path: String = route
    }

    /**
     * The only destination here that sets a toolbar title, from a string resource.
     */
    object TeamsMainRoute : TeamsDriversDestination() {
        private const val route = "teamsDrivers_main"
        override val path: String = route

        private val title = ToolbarConfig.NavigationTitle(ofResource(resId = R.string.drivers_team_header))

        override val defaultParams: ToolbarConfig = title
    }

    /**
     * Defaults are literal placeholders named like the params keys; hasFavTeam is a String, not a
     * Boolean.
     */
    data class TeamDetail(
        val teamId: String = "{team_id}",
        val hasFavTeam: String = "{has_fav_team}"
    ) : TeamsDriversDestination() {
        private val route = "teamsDrivers_teamDetail"

        override val path: String = route

        override val params: Map<String, Any>
            get() = mapOf(
                "team_id" to teamId,
                "has_fav_team" to hasFavTeam
            )
    }

    /**
     * Same pattern as TeamDetail: the placeholders match the params keys, and hasFavDriver is a
     * String.
     */
    data class DriverDetail(
        val driverId: String = "{driver_id}",
        val hasFavDriver: String = "{has_fav_driver}"
    ) : TeamsDriversDestination() {
        private val route = "teamsDrivers_driverDetail"

        override val path: String = route

        override val params: Map<String, Any>
            get() = mapOf(
                "driver_id" to driverId,
                "has_fav_driver" to hasFavDriver
            )
    }

}
