/*
 * Forwards the user's analytics choice to the settings repository. Despite the class name, it only
 * writes and never reads.
 */
package com.calvodex.formulae.settings_domain.usecase

import com.calvodex.formulae.settings_domain.repository.SettingsRepository

class GetSettingsUseCase(val settingsDataStoreRepository: SettingsRepository) {
    /** Stores the user's analytics choice. */
    suspend fun update(analyticsOn: Boolean) = settingsDataStoreRepository.setAnalyticsOn(analyticsOn)
}
