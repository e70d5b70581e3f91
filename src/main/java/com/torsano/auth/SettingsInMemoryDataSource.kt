package com.torsano.auth

import com.torsano.ads.actions.ClipsSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The in-memory settings SettingsRepositoryImpl pushes the fetched settings into; DEFAULT until the
 * first fetch ends.
 */
internal class SettingsInMemoryDataSource : ConfigFlowSource {
    private val settings = MutableStateFlow(ClipsSettings.DEFAULT)

    override fun getFlow(): StateFlow<ClipsSettings> = settings.asStateFlow()

    override fun pushUpdate(update: ClipsSettings) {
        settings.value = update
    }
}
