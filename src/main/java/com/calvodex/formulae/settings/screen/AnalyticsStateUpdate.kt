package com.calvodex.formulae.settings.screen

/** Replaces the screen state with [newState]. */
internal class AnalyticsStateUpdate(private val newState: SettingsState) :
    (SettingsState) -> SettingsState {
    /**
     * Ignores the incoming p1 and always returns the captured newState.
     */
    override fun invoke(p1: SettingsState): SettingsState = newState
}
