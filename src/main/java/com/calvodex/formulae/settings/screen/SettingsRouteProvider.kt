/*
 * Supplies the Ready screen state as a fixed singleton instance.
 */
package com.calvodex.formulae.settings.screen

internal object SettingsRouteProvider : () -> SettingsScreenState {
    override fun invoke(): SettingsScreenState {
        return SettingsScreenState.Ready.INSTANCE
    }
}
