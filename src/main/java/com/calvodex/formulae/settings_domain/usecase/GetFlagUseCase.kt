package com.calvodex.formulae.settings_domain.usecase

import com.calvodex.formulae.settings_domain.repository.SettingsRepository

/**
 * Depends on the SettingsRepository abstraction, so any implementation can be supplied.
 */
class GetFlagUseCase(val settingsDataStoreRepository: SettingsRepository) {
}
