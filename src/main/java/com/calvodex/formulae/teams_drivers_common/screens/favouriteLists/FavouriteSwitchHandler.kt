/*
 * Passes each switch toggle's Boolean through to onChange unchanged, with no filtering or extra
 * events.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

internal class FavouriteSwitchHandler(
    private val onChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    
    override fun invoke(
        isChecked: Boolean
    ) {
        onChange(isChecked)
    }
}
