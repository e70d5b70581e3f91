/*
 * Supplies the shared SyncWorker base with the config, logging service and events sync service it
 * needs, under the tag "Events". Services are created only on the first successful initServices
 * call, or again if any of them is still unset.
 */
package com.pl.library.fdp.events.data.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncService
import com.pl.library.fdp.services.sync.SyncWorker
import kotlinx.coroutines.withContext

internal class EventsSyncWorker(context: Context, params: WorkerParameters) :
    SyncWorker(context, params) {

    override lateinit var config: FdpConfig

    override lateinit var syncService: SyncService

    override lateinit var loggingService: LoggingService

    override var tag: String = "Events"

    /**
     * If any field is unset, all three are rebuilt from the stored config. If no config is stored,
     * this returns false and the services stay unset.
     */
    override suspend fun initServices(): Boolean = withContext(dispatcher) {
        when {
            ::config.isInitialized.not() || ::syncService.isInitialized.not() || ::loggingService.isInitialized.not() -> {
                config = ConfigModule.provideConfigStore(applicationContext).read() ?: return@withContext false
                // The events sync service is built from the config that was just read.
                syncService = EventsDataModule.provideEventsSyncService(applicationContext, config)
                loggingService = SharedServicesModule.provideLoggingService(config)
                true
            }
            else -> true
        }
    }

}
