package com.calvodex.formulae.settings_domain.usecase

import com.calvodex.formulae.settings_domain.repository.SettingsRepository

/**
 * Depends on the SettingsRepository abstraction, so any implementation can be supplied.
 */
class GetFlagUseCase(val settingsDataStoreRepository: SettingsRepository) {
    /** Whether the analytics consent dialog has been shown once already. */
    suspend fun isAnalyticsDialogDisplayed(): Boolean = settingsDataStoreRepository.isShowAnalyticsDialog()
}
