/*
 * Schedules and cancels a single background events sync through WorkManager, running
 * EventsSyncWorker once a network connection exists. scheduleSync reads the stored FdpConfig,
 * builds a delay from its eventsSyncDelay plus random jitter, and enqueues the request under a
 * fixed unique name. cancelSync removes work under that same name, so the two calls must share
 * SYNC_TAG.
 */
package com.pl.library.fdp.events.data.sync

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncScheduler
import com.pl.library.fdp.services.system.SystemService

import java.util.concurrent.TimeUnit

class EventsSyncScheduler(
    providedContext: Context,
    private val configDataStore: DataStore<FdpConfig>,
    private val systemService: SystemService,
    private val loggingService: LoggingService
) : SyncScheduler {

    /**
     * Keeping the application context instead of the caller's avoids holding on to a short-lived
     * context such as an Activity.
     */
    private val context = providedContext.applicationContext

    override fun cancelSync() {
        val workManager: WorkManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(SYNC_TAG)
    }

    override fun scheduleSync() {
        // Without a stored config nothing is scheduled and no error is raised.
        val config = configDataStore.read() ?: return

        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // eventsSyncDelay is in seconds: with a value of 30 and a jitter of 250, the request waits
        // 30000 + 250 = 30250 ms.
        val delay = TimeUnit.SECONDS.toMillis(config.eventsSyncDelay)
        val randomJitter = systemService.generateRandomNumber(0..JITTER_MILLISECONDS)
        val finalDelay = delay + randomJitter

        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<EventsSyncWorker>()
                .setConstraints(constraints)
                .setInitialDelay(finalDelay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .addTag(SYNC_TAG)
                .build()

        val workManager: WorkManager = WorkManager.getInstance(context)
        // REPLACE drops any pending or running work with this name, so each call restarts the
        // countdown instead of stacking several syncs.
        workManager.enqueueUniqueWork(
            SYNC_TAG,
            ExistingWorkPolicy.REPLACE,
            listOf(workRequest)
        )
        loggingService.logI("Events >>> Sync event >>> SYNC SCHEDULED >>> delay = ${finalDelay}ms, retries = ${config.syncRetryCount}")
    }

    companion object {
        private const val JITTER_MILLISECONDS: Long = 1000
        private const val SYNC_TAG = "FDP - Sync Events"
    }
}
