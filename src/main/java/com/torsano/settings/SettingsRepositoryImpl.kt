package com.torsano.settings

import com.torsano.auth.ApiKeyValidator
import com.torsano.auth.ConfigFlowSource
import com.torsano.ads.actions.ClipsSettings
import com.torsano.logging.Logger
import com.torsano.state.StateFlowProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings repository implementation. This class is responsible for receiving updates from the
 * remote data source and updating the in memory data source associated with it.
 */
internal class SettingsRepositoryImpl(
    private val settingsRemoteDataSource: ApiKeyValidator,
    private val settingsInMemoryDataSource: ConfigFlowSource,
    private val loggingService: Logger,
    coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : StateFlowProvider {
    /**
     * Gets the flow of settings
     */
    override fun getState(): StateFlow<ClipsSettings> = settingsInMemoryDataSource.getFlow()

    /**
     * The refresh starts as soon as the object is built, so getState can be read before the first
     * update is pushed.
     */
    init {
        coroutineScope.launch {
            refreshSettings()
        }
    }

    private suspend fun refreshSettings() {
        // The fetch and pushUpdate run on ioDispatcher, not on the dispatcher of the injected
        // scope.
        withContext(ioDispatcher) {
            coroutineScope {
                // Falls back to the default settings when the remote fetch fails
                val settings = async {
                    try {
                        settingsRemoteDataSource.validateApiKey()
                    } catch (e: Exception) {
                        loggingService.error("Error fetching settings", "Storyteller", e)
                        ClipsSettings.DEFAULT
                    }
                }
                settingsInMemoryDataSource.pushUpdate(settings.await())
            }
        }
    }
}
