/*
 * Defines the races feature's navigation targets, each supplying a path, optional parameters and a
 * default toolbar setup. The base class derives route and name from
 * NavigationTarget.NavigationUris using the destination itself and its path. Both are final, so
 * every destination derives them the same way.
 */
package com.calvodex.formulae.races.navigation

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common.utils.ofText

sealed class RacesRoute : NavigationTarget {

    /**
     * Destinations without arguments inherit this empty map; ScheduleResultsDestination and
     * RaceDetailDestination override it.
     */
    override val params: Map<String, Any?>
        get() = emptyMap()

    final override val route: String get() = NavigationTarget.NavigationUris.toUri(this)

    final override val name: String get() = NavigationTarget.NavigationUris.appendQuery(this, path)

    /**
     * Null means no default toolbar; only RacesDestination keeps this, while the other three
     * destinations override it.
     */
    override val defaultParams: ToolbarConfig? get() = null

    object RacesDestination: RacesRoute() {
        override val path: String get() = "races"
    }

    object RacesMainDestination : RacesRoute(){
        override val path get() = "races_main"

        private val title: ToolbarConfig.NavigationWithCalendarTitle =
            ToolbarConfig.NavigationWithCalendarTitle(title = ofResource(R.string.races_tab_title))

        override val defaultParams: ToolbarConfig get() = title
    }

    /**
     * The defaults are brace-wrapped strings whose names match the keys in params, so a
     * default-constructed instance carries those brace strings rather than real values.
     */
    data class ScheduleResultsDestination(
        val title: String = "{toolbar_title}",
        val resultsUrl: String = "{url}"
    ) : RacesRoute() {
        override val path get() = "schedule_results"

        /**
         * Built once from title when the instance is created; title is a constructor val, so it
         * cannot change later.
         */
        private val screenTitle: ToolbarConfig.NavigationTitle =
            ToolbarConfig.NavigationTitle(title = ofText(title))

        override val defaultParams: ToolbarConfig get() = screenTitle

        override val params: Map<String, Any?>
            get() = mapOf("url" to resultsUrl,
                          "toolbar_title" to title)
    }

     data class RaceDetailDestination (
         val raceId: String = "{race_id}"
     ) : RacesRoute() {
        override val path get() = detailPath

        private val detailPath = "races_detail"
        private val screenTitle: ToolbarConfig.NavigationTitle =
            ToolbarConfig.NavigationTitle(title = ofResource(R.string.races_detail_title))

        override val defaultParams: ToolbarConfig get() = screenTitle

        override val params: Map<String, Any?>
            get() = mapOf("race_id" to raceId)
    }
}
