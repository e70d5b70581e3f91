/*
 * Defines the four tabs of the team detail screen as singleton subclasses of a sealed class. Each
 * tab implements TabTitled by returning a title built from a string resource once, when its object
 * is first initialised.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.tabbar.TabTitled
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.ofResource

/**
 * Each tab is a singleton. None overrides equals, so tabs compare by identity.
 */
sealed class TeamDetailsTab : TabTitled {

    object StatisticsTab : TeamDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.team_details_tab_statistics)

        /**
         * Returns the stored title, so every call hands back the same instance.
         */
        override fun getTitle(): ScreenConfig = title
    }

    object AboutTab : TeamDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.team_details_tab_about)

        override fun getTitle(): ScreenConfig = title
    }

    object VideoTab : TeamDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.team_details_tab_video)

        override fun getTitle(): ScreenConfig = title
    }

    object LatestTab : TeamDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.team_details_tab_latest)

        override fun getTitle(): ScreenConfig = title
    }
}
