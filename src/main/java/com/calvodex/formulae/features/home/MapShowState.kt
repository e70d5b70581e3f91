/*
 * Turns two flags into one state: a false visible flag gives GONE whatever the menu flag says, and
 * GONE is the only state not shown outside the menu.
 */
package com.calvodex.formulae.features.home

enum class MapShowState {
    VISIBLE,
    HIDDEN_IN_MENU,
    GONE;

    companion object {
        fun fromFlags(visible: Boolean, hiddenInNavigationMenu: Boolean): MapShowState {
            if (!visible) return GONE

            return if (hiddenInNavigationMenu) HIDDEN_IN_MENU else VISIBLE
        }
    }

    fun shouldShowOutsideOfMenu(): Boolean {
        return this == VISIBLE || this == HIDDEN_IN_MENU
    }
}
