package com.calvodex.formulae.settings.screen

internal class ConsentActionCoroutine(
    private val viewModel: SettingsViewModel,
    private val action: SettingsAction
) {
    suspend operator fun invoke() {
        val currentState = viewModel.state.value
        // Throws ClassCastException unless action is a ConsentAction; the flag is saved and passed
        // to consentManager before the screen state changes.
        val newState = currentState.copy(
            consentFlags = currentState.consentFlags.copy(
                notificationsConsentGiven = (action as SettingsAction.ConsentAction).hasConsent
            )
        )
        viewModel.local.notificationsRepository.saveNotificationPreferences(newState.consentFlags)
        viewModel.consentManager.updateNotificationsConsent(newState.consentFlags.notificationsConsentGiven)
        viewModel.setScreenState(ConsentStateUpdate(newState))
    }
}
