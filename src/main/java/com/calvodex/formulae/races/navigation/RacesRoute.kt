package com.calvodex.formulae.races.navigation

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common.utils.ofText

/**
 * Subclasses supply only path, params and toolbar config; route and name are derived from them and
 * cannot be overridden.
 */
sealed class RacesRoute : NavigationTarget {

    override val params: Map<String, Any?>
        get() = emptyMap()

    final override fun getRoute(): String = NavigationTarget.NavigationUris.toUri(this)

    final override fun getName(): String = NavigationTarget.NavigationUris.appendQuery(this, getPath())

    override fun getDefaultParams(): ToolbarConfig? = null

    object RacesDestination: RacesRoute() {
        override fun getPath(): String = "races"
    }

    object RacesMainDestination : RacesRoute(){
        override fun getPath() = "races_main"

        private val title: ToolbarConfig.NavigationWithCalendarTitle =
            ToolbarConfig.NavigationWithCalendarTitle(text = ofResource(R.string.races_tab_title))

        override fun getDefaultParams(): ToolbarConfig {
            return title
        }
    }

    /**
     * Defaults are brace placeholders named like the params keys, so a default instance yields
     * those placeholders instead of concrete values.
     */
    data class ResultsDetail(
        val title: String = "{toolbar_title}",
        val resultsUrl: String = "{url}"
    ) : RacesRoute() {
        override fun getPath() = "schedule_results"

        /**
         * Built once at construction from title, so it always shows the title passed in.
         */
        private val screenTitle: ToolbarConfig.NavigationTitle =
            ToolbarConfig.NavigationTitle(text = ofText(title))

        override fun getDefaultParams(): ToolbarConfig {
            return screenTitle
        }

        override val params: Map<String, Any?>
            get() = mapOf("url" to resultsUrl,
                          "toolbar_title" to title)
    }

     data class Detail (
         val raceId: String = "{race_id}"
     ) : RacesRoute() {
        override fun getPath() = route

        private val route = "races_detail"
        private val screenTitle: ToolbarConfig.NavigationTitle =
            ToolbarConfig.NavigationTitle(text = ofResource(R.string.races_detail_title))

        override fun getDefaultParams(): ToolbarConfig {
            return screenTitle
        }

        /**
         * The key matches the "{race_id}" placeholder used as the default.
         */
        override val params: Map<String, Any?>
            get() = mapOf("race_id" to raceId)
    }
}
