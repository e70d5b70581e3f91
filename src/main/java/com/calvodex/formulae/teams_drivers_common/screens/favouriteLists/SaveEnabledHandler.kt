/*
 * Forwards the enabled flag it receives straight to onChange, unchanged and with no other work.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

internal class SaveEnabledHandler(
    private val onChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    
    override fun invoke(
        isEnabled: Boolean
    ) {
        onChange(isEnabled)
    }
}
