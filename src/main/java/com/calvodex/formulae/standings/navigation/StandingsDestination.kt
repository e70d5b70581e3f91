/*
 * Defines the standings navigation targets, each giving NavigationTarget a path, a toolbar
 * configuration and route parameters. The sealed base supplies defaults: no toolbar and no params,
 * a name built from path by NavigationUris.appendQuery and a route built by NavigationUris.toUri.
 * Subclasses override only the pieces they need. StandingTabDestination alone builds its own
 * route, from its tab parameter.
 */
package com.calvodex.formulae.standings.navigation

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common.utils.ofText

sealed class StandingsDestination: NavigationTarget {
    /**
     * The defaults are placeholder tokens that match the params keys, so a default instance
     * carries those placeholder strings in place of real values.
     */
    data class ResultsDetailDestination(val title: String = "{toolbar_title}",
                             val resultsUrl: String = "{url}") : StandingsDestination() {
        val toolbarTitle = ToolbarConfig.NavigationTitle(title = ofText(title))
        // Not "races_detail": that path is the race detail's (RacesRoute.RaceDetailDestination) in the same graph.
        override val path: String get() = "standings_results_detail"
        override val defaultParams: ToolbarConfig get() = toolbarTitle

        override val params: Map<String, Any> get() {
            val paramResultsUrl = resultsUrl
            return mapOf(
                "url" to paramResultsUrl,
                "toolbar_title" to title
            )
        }
    }

    object StandingsMainDestination : StandingsDestination() {
        private val tabTitle = ToolbarConfig.TitledToolbar.PrimaryToolbar(
            title = ofResource(R.string.standings_tab_title)
        )

        override val path: String get() = "standings_main"
        override val defaultParams: ToolbarConfig get() = tabTitle
    }

    data class StandingTabDestination(val tab: String = "{tab}") : StandingsDestination() {
        private val title = ToolbarConfig.TitledToolbar.PrimaryToolbar(
            title = ofResource(R.string.standings_tab_title)
        )

        // Builds the route with the tab value as the last path segment
        override val route: String get() {
            val tab = params.values.map { it.toString() }.firstOrNull() ?: ""
            return "fe://$path/$tab"
        }

        override val path: String = "standings"
        override val defaultParams: ToolbarConfig get() = title

        override val params: Map<String, Any> get() {
            val paramTab = tab
            return mapOf(
                "tab" to paramTab
            )
        }


    }

    object StandingsRoute : StandingsDestination() {
        override val path: String get() = "standings"
    }

    override val defaultParams: ToolbarConfig? get() = null
    /**
     * Final, so every destination derives its name from path in the same way.
     */
    final override val name: String get() = NavigationTarget.NavigationUris.appendQuery(this, path)
    override val route: String get() = NavigationTarget.NavigationUris.toUri(this)
    override val params: Map<String, Any> get() = emptyMap()
}
