package com.calvodex.formulae.settings_domain.usecase

import com.calvodex.formulae.settings_domain.repository.SettingsRepository

/**
 * Depends on the SettingsRepository abstraction, so any implementation can be supplied.
 */
class SetFlagUseCase(val settingsDataStoreRepository: SettingsRepository) {
    /** Records that the analytics consent dialog has been answered, so it is not asked again. */
    suspend fun loadSettings() = settingsDataStoreRepository.setShowAnalyticsDialog(true)
}
