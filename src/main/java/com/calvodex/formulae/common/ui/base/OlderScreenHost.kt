package com.calvodex.formulae.common.ui.base

import com.calvodex.formulae.features.home.FabState

/**
 * What the older screens ask of the activity that hosts them (the home shell): its toolbar, bottom
 * navigation, map button and title.
 */
interface OlderScreenHost {

    fun showBackButton(show: Boolean)

    fun updateToolbar(show: Boolean)

    fun setToolbarVisible(visible: Boolean)

    fun shouldHideNavBar(hide: Boolean)

    fun revealNavBar()

    fun setFabState(visible: Boolean, state: FabState)

    fun setHomeTitle(title: String)

    /** Opens the settings screen. */
    fun openSettings()
}
