/*
 * Supplies the Idle screen state as a fixed singleton instance.
 */
package com.calvodex.formulae.settings.screen

internal object HomeRouteProvider : () -> SettingsScreenState {
    override fun invoke(): SettingsScreenState {
        return SettingsScreenState.Idle.INSTANCE
    }
}
