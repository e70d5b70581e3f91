/*
 * Defines the teams-and-drivers navigation targets as a sealed hierarchy. Each subclass supplies
 * only a path. From that path the base class derives name directly, and route through
 * NavigationTarget.Defaults.route. By default a target has no toolbar config and no params. Detail
 * targets override params with their string arguments.
 */
package com.calvodex.formulae.teams_drivers.navigation

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofResource

sealed class TeamsDriversDestination : NavigationTarget {
    override val defaultParams: ToolbarConfig?
        get() = null

    /**
     * Because route is a getter, it is computed on each access, after the subclass has set path.
     */
    override val route: String
        get() = NavigationTarget.Defaults.route(this, path)

    override val name: String
        get() = path

    override val params: Map<String, Any?>
        get() = emptyMap()

    /**
     * Keeps every base default, so it has no toolbar config and no params.
     */
    object RootRoute: TeamsDriversDestination() {
        override val path: String = "teamsDrivers_root"
    }

    object TeamsMainRoute : TeamsDriversDestination() {
        override val path: String = "teamsDrivers_main"

        /**
         * This title is the only toolbar config set in this hierarchy, and it is built from a
         * string resource.
         */
        private val title = ToolbarConfig.NavigationTitle(ofResource(resId = R.string.drivers_team_header))

        override val defaultParams: ToolbarConfig = title
    }

    /**
     * Each default value repeats its params key in braces, in the form of a route pattern. For
     * example, TeamDetail().params maps team_id to {team_id}, while TeamDetail("7", "true") maps
     * team_id to 7 and has_fav_team to true.
     */
    data class TeamDetail(
        val teamId: String = "{team_id}",
        val hasFavTeam: String = "{has_fav_team}"
    ) : TeamsDriversDestination() {
        override val path: String = "teamsDrivers_teamDetail"

        /**
         * Narrows the type to non-null values, and the keys must match the brace names in the
         * defaults.
         */
        override val params: Map<String, Any>
            get() = mapOf(
                "team_id" to teamId,
                "has_fav_team" to hasFavTeam
            )
    }

    /**
     * Follows the same pattern as TeamDetail, with driver_id and has_fav_driver as its keys.
     */
    data class DriverDetail(
        val driverId: String = "{driver_id}",
        val hasFavDriver: String = "{has_fav_driver}"
    ) : TeamsDriversDestination() {
        override val path: String = "teamsDrivers_driverDetail"

        override val params: Map<String, Any>
            get() = mapOf(
                "driver_id" to driverId,
                "has_fav_driver" to hasFavDriver
            )
    }

}
