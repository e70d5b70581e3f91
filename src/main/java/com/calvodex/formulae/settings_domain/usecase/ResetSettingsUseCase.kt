package com.calvodex.formulae.settings_domain.usecase

import com.calvodex.formulae.settings_domain.repository.SettingsRepository

/**
 * Depends on the SettingsRepository abstraction, so any implementation can be supplied.
 */
class ResetSettingsUseCase(val settingsDataStoreRepository: SettingsRepository) {
    /** The stored settings, defaults when nothing is stored. */
    suspend fun getUserSettings() = settingsDataStoreRepository.getSettings()
}
