package com.calvodex.formulae.settings.screen

import com.calvodex.formulae.settings_domain.entity.SettingsPreferences

internal class AnalyticsActionCoroutine(
    private val viewModel: SettingsViewModel,
    private val action: SettingsAction
) {
    suspend operator fun invoke() {
        val currentState = viewModel.currentState as SettingsState
        // Requires a ShareToggle; any other action makes the cast throw before anything is
        // persisted or tracked.
        val newState = currentState.copy(
            settingsPreferences = SettingsPreferences(
                (action as SettingsAction.ShareToggle).value
            )
        )

        // Persist the new value locally before applying it to analytics.
        viewModel.localUserUseCase.settingsRead.settingsDataStoreRepository.setAnalyticsOn(
            newState.settingsPreferences.analyticsValue
        )

        // The tracker receives the value just stored, plus the context carried by the action.
        viewModel.analyticsTracker.setAnalyticsEnabled(
            (action as SettingsAction.ShareToggle).context,
            newState.settingsPreferences.analyticsValue,
        )
        viewModel.setScreenState(AnalyticsStateUpdate(newState))
    }
}
