package com.calvodex.formulae.settings.screen

internal class AnalyticsActionCoroutine(
    private val viewModel: SettingsViewModel,
    private val action: SettingsAction
) {
    suspend operator fun invoke() {
        val currentState = viewModel.state.value
        // Requires a ShareToggleAction; any other action makes the cast throw before anything is
        // persisted or tracked.
        val newState = currentState.copy(
            settingsPreferences = currentState.settingsPreferences.copy(
                analyticsEnabled = (action as SettingsAction.ShareToggleAction).value
            )
        )

        // Persist the new value locally before applying it to analytics.
        viewModel.local.settingsRepository.settingsDataSource.updateAnalyticsEnabled(
            newState.settingsPreferences.analyticsEnabled
        )

        // The tracker receives the value just stored, plus the context carried by the action.
        viewModel.analyticsTracker.setAnalyticsEnabled(
            (action as SettingsAction.ShareToggleAction).context,
            newState.settingsPreferences.analyticsEnabled,
        )
        viewModel.setScreenState(AnalyticsStateUpdate(newState))
    }
}
