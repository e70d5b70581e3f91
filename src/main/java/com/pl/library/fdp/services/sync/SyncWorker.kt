/*
 * Runs one sync attempt as a WorkManager coroutine job and maps its outcome to success, retry or
 * failure. Subclasses supply the config, sync and logging services, either in initServices or
 * through injectServices. doWork calls initServices first, so the abstract properties must be set
 * by the time it returns true. An exception thrown by syncData counts as a failed attempt rather
 * than ending the job.
 */
package com.pl.library.fdp.services.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.services.logging.LoggingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class SyncWorker(context: Context, params: WorkerParameters): CoroutineWorker(context, params) {

    abstract var config: FdpConfig
    abstract var syncService: SyncService
    abstract var loggingService: LoggingService
    abstract suspend fun initServices(): Boolean

    open var tag: String = "SyncWorker"
    open var dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(): Result {
        if (!initServices()) {
            loggingService.logE("$tag >>> Sync >>> FAILED >>> Failed to init worker")
            return Result.failure()
        }

        val isSuccess = try {
            syncService.syncData()
        } catch (e: Exception) {
            loggingService.logE("$tag >>> Sync >>> FAILED", e)
            false
        }

        return when {
            isSuccess -> {
                loggingService.logI("$tag >>> Sync >>> COMPLETE")
                Result.success()
            }
            // Retrying stops only when runAttemptCount equals config.syncRetryCount exactly;
            // runAttemptCount starts at 0, so with a limit of 3, attempts 0, 1 and 2 retry and
            // attempt 3 fails.
            runAttemptCount == config.syncRetryCount -> {
                loggingService.logE("$tag >>> Sync >>> ABORTED >>> Retry limit reached")
                Result.failure()
            }
            else -> {
                loggingService.logI("$tag >>> Sync >>> RETRY SCHEDULED >>> next attempt = ${runAttemptCount + 1}, limit = ${config.syncRetryCount}")
                Result.retry()
            }
        }
    }

    fun injectServices(
        config: FdpConfig,
        syncService: SyncService,
        loggingService: LoggingService,
        dispatcher: CoroutineDispatcher
    ) {
        this.config = config
        this.syncService = syncService
        this.loggingService = loggingService
        this.dispatcher = dispatcher
    }
}
