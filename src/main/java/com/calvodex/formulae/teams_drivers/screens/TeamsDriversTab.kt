/*
 * The two tabs of the teams and drivers screen, each a singleton whose title is a string-resource
 * UiText returned through TabTitled's getTitle.
 */
package com.calvodex.formulae.teams_drivers.screens

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.tabbar.TabTitled
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.ofResource

sealed class TeamsDriversTab : TabTitled {

    object DriversTab : TeamsDriversTab() {
        @JvmField
        val title: UiText = ofResource(R.string.drivers_tab)

        override fun getTitle(): ScreenConfig = title
    }

    object TeamsTab : TeamsDriversTab() {
        @JvmField
        val title: UiText = ofResource(R.string.teams_tab)

        override fun getTitle(): ScreenConfig = title
    }
}
