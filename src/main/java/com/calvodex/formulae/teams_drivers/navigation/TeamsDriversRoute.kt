package com.calvodex.formulae.teams_drivers.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofText

sealed class TeamsDriversRoute : NavigationTarget {

    object EditPreferenceRoute : TeamsDriversRoute() {
        private const val route = "editPreferenceTeamsDrivers_main"
        override val path: String = route
    }

    /**
     * The default is the literal placeholder {is_driver_section}, named like its params key.
     */
    data class EditFavourite(
        val isDriverSection: String = "{is_driver_section}"
    ) : TeamsDriversRoute() {
        private val route = "editPreferenceTeamsDrivers_favourite"
        override val path: String = route

        /**
         * Toolbar title built from empty text.
         */
        private val title = ToolbarConfig.NavigationTitle(ofText(""))

        override val defaultParams: ToolbarConfig = title

        override val params: Map<String, Any>
            get() = mapOf(
                "is_driver_section" to isDriverSection
            )

    }
}
