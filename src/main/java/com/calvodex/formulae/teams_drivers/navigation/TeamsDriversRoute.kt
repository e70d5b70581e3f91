/*
 * Defines the navigation targets for editing team and driver preferences, with the same base
 * defaults as the destination hierarchy. Name equals path, and route comes from
 * NavigationTarget.Defaults.route. Toolbar config and params stay empty unless a subclass
 * overrides them.
 */
package com.calvodex.formulae.teams_drivers.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofText

sealed class TeamsDriversRoute : NavigationTarget {
    override val defaultParams: ToolbarConfig?
        get() = null

    override val route: String
        get() = NavigationTarget.Defaults.route(this, path)

    override val name: String
        get() = path

    override val params: Map<String, Any?>
        get() = emptyMap()


    object EditPreferenceRoute : TeamsDriversRoute() {
        override val path: String = "editPreferenceTeamsDrivers_main"
    }

    /**
     * isDriverSection is a String, not a Boolean. By default it holds the {is_driver_section}
     * pattern that matches its params key.
     */
    data class EditFavourite(
        val isDriverSection: String = "{is_driver_section}"
    ) : TeamsDriversRoute() {
        override val path: String = "editPreferenceTeamsDrivers_favourite"

        /**
         * Built from empty text, this makes the toolbar config non-null while carrying no title
         * string.
         */
        private val title = ToolbarConfig.NavigationTitle(ofText(""))

        override val defaultParams: ToolbarConfig = title

        override val params: Map<String, Any>
            get() = mapOf(
                "is_driver_section" to isDriverSection
            )

    }
}
