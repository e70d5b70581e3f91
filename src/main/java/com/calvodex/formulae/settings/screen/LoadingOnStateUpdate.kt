/*
 * State reducer that sets isLoading to true by copying viewModel.currentState and ignoring the
 * state passed in.
 */
package com.calvodex.formulae.settings.screen

internal class LoadingOnStateUpdate(private val viewModel: SettingsViewModel) :
    (SettingsState) -> SettingsState {
    override fun invoke(p1: SettingsState): SettingsState {
        val currentState = viewModel.currentState as SettingsState
        val newState = currentState.copy(isLoading = true)
        return newState
    }
}
