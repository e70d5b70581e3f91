/*
 * Schedules and cancels a one-off background records sync through WorkManager, running
 * RecordsSyncWorker once a network connection exists. Unlike the events scheduler, it waits a
 * fixed 3 seconds with no jitter. The stored config only gates scheduling and feeds the log line.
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

import java.util.concurrent.TimeUnit

class RecordsSyncScheduler(
    providedContext: Context,
    private val configDataStore: DataStore<FdpConfig>,
    private val loggingService: LoggingService
) : SyncScheduler {

    private val context = providedContext.applicationContext

    override fun cancelSync() {
        val workManager: WorkManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(SYNC_TAG)
    }

    override fun scheduleSync() {
        // If no config has been stored, no work is enqueued.
        val config = configDataStore.read() ?: return

        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The request retries with exponential backoff, starting from WorkManager's minimum
        // interval, whenever the worker asks for a retry.
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<RecordsSyncWorker>()
                .setConstraints(constraints)
                .setInitialDelay(3, TimeUnit.SECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .addTag(SYNC_TAG)
                .build()

        val workManager: WorkManager = WorkManager.getInstance(context)
        // REPLACE cancels any pending or running records sync under this name, so repeated calls
        // restart the 3-second wait rather than queueing several runs; cancelSync relies on the
        // same name.
        workManager.enqueueUniqueWork(
            SYNC_TAG,
            ExistingWorkPolicy.REPLACE,
            listOf(workRequest)
        )

        loggingService.logI("Records >>> Sync >>> SYNC SCHEDULED >>> delay = 3s, retries = ${config.syncRetryCount}")
    }

    companion object {
        private const val SYNC_TAG = "FDP - Sync Records"
    }
}
