/*
 * State reducer that sets isLoading to false by copying viewModel.currentState rather than its
 * argument.
 */
package com.calvodex.formulae.settings.screen

internal class LoadingOffStateUpdate(private val viewModel: SettingsViewModel) :
    (SettingsState) -> SettingsState {
    override fun invoke(p1: SettingsState): SettingsState {
        val currentState = viewModel.currentState as SettingsState
        val newState = currentState.copy(isLoading = false)
        return newState
    }
}
