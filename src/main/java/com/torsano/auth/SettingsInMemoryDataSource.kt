package com.torsano.auth

import com.torsano.ads.actions.Settings2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The in-memory settings SettingsRepositoryImpl pushes the fetched settings into; DEFAULT until the
 * first fetch ends.
 */
internal class SettingsInMemoryDataSource : ConfigFlowSource {
    private val settings = MutableStateFlow(Settings2.DEFAULT)

    override fun getFlow(): StateFlow<Settings2> = settings.asStateFlow()

    override fun pushUpdate(update: Settings2) {
        settings.value = update
    }
}
