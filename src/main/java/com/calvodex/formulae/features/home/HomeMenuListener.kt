package com.calvodex.formulae.features.home

/** The home shell hears the drawer menu: an entry picked (keepBottom keeps the bottom bar's selection), the menu opened. */
interface HomeMenuListener {
    fun onMenuItemSelected(menuItem: HomeMenuItem, keepBottom: Boolean = false)

    /** The menu opened: the shell puts back what showing the map changed. */
    fun restoreAfterMap()
}
