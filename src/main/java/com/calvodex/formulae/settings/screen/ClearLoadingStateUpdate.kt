/*
 * State reducer that clears the loading flag on the view model's current state.
 */
package com.calvodex.formulae.settings.screen

internal class ClearLoadingStateUpdate(private val viewModel: SettingsViewModel) :
    (SettingsState) -> SettingsState {
    /**
     * The p1 argument is ignored; the copy is built from viewModel.currentState.
     */
    override fun invoke(p1: SettingsState): SettingsState {
        val currentState = viewModel.currentState as SettingsState
        val newState = currentState.copy(isLoading = false)
        return newState
    }
}
