package com.calvodex.formulae.settings.screen

import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences

internal class ConsentActionCoroutine(
    private val viewModel: SettingsViewModel,
    private val action: SettingsAction
) {
    suspend operator fun invoke() {
        val currentState = viewModel.currentState as SettingsState
        // Throws ClassCastException unless action is a GeneralToggle; the flag is saved and passed
        // to the consent manager before the screen state changes.
        val newState = currentState.copy(
            notificationPreferences = NotificationPreferences(
                (action as SettingsAction.GeneralToggle).value
            )
        )
        viewModel.localUserUseCase.pushRegistration.setNotifications(newState.notificationPreferences)
        viewModel.fdpNotificationsConsentManager.updateNotificationsConsent(newState.notificationPreferences.generalValue)
        viewModel.setScreenState(ConsentStateUpdate(newState))
    }
}
