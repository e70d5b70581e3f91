/*
 * Serves settings from the DTO cached in SettingsDtoRepo and persists them to SettingsStore. When
 * no DTO has been fetched, the stored copy is used instead. fetchSettings fills that cache and
 * records a loading flag for isSettingsLoaded.
 */
package com.torsano.settings

import com.torsano.data.settings.Settings
import com.torsano.domain.entities.Error
import com.torsano.preferences.SettingsStore

internal class SettingsServiceImpl(
    private val settingsDtoRepo: SettingsDtoRepo,
    private val settingsPreferenceService: SettingsStore
) : SettingsRepository {
    override fun getSettings(): Settings? {
        val settingsDto = settingsDtoRepo.settingsDto
        val settings = if (settingsDto == null) null else {
            val settings = Settings(
                settingsDto.shareMethod,
                settingsDto.adConfig,
                settingsDto.sharingInstructions
            )
            // Every read made while a DTO is cached writes the mapped settings through to the
            // store.
            settingsPreferenceService.setSettings(settings)
            settings
        }
        // With no cached DTO, the stored settings are returned, which can still be null.
        return settings ?: settingsPreferenceService.getSettings()
    }

    override suspend fun fetchSettings(
        onSuccess: () -> Unit,
        onFailure: (Error) -> Unit
    ) {
        try {
            settingsDtoRepo.getSettings()
            settingsPreferenceService.setLoading(false)
            onSuccess()
        } catch (error: Exception) {
            // The flag is set true on failure and false on success.
            settingsPreferenceService.setLoading(true)
            // An exception that is already an Error is passed through unchanged, and any other is
            // wrapped in SettingsError.
            onFailure(error as? Error ?: Error.SettingsError(error))
        }
    }

    override fun syncSettings(onSuccess: () -> Unit, onFailure: (Error) -> Unit) {
        // Reports LocalSettingsNotFoundError on every call without calling onSuccess.
        onFailure((Error.LocalSettingsNotFoundError()))
    }

    override fun isSettingsLoaded(): Boolean {
        return settingsPreferenceService.isLoaded()
    }
}
