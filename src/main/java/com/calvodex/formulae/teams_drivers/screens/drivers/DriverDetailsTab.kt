/*
 * Declares the driver detail tabs as objects of a sealed type, so a when over DriverDetailsTab can
 * be exhaustive and a tab can be found in a list with indexOf.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.tabbar.TabTitled
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.ofResource

/**
 * The four driver detail tabs are biography, latest, statistics and video. Each is a singleton
 * with a static title resource, built once.
 */
sealed class DriverDetailsTab : TabTitled {

    object BiographyTab : DriverDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.drivers_details_tab_biography)

        /**
         * The UiText title is returned where TabTitled expects a ScreenConfig, so the tab bar gets
         * the same resource-backed value every time.
         */
        override fun getTitle(): ScreenConfig = title
    }

    object LatestTab : DriverDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.drivers_details_tab_latest)

        override fun getTitle(): ScreenConfig = title
    }

    object StatisticsTab : DriverDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.drivers_details_tab_statistics)

        override fun getTitle(): ScreenConfig = title
    }

    object VideoTab : DriverDetailsTab() {
        @JvmField
        val title: UiText = ofResource(R.string.drivers_details_tab_video)

        override fun getTitle(): ScreenConfig = title
    }
}
