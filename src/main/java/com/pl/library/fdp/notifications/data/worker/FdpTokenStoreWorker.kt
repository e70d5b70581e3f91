/*
 * Runs as a WorkManager background job that brings the notification token in line with the user's
 * consent: it deletes the token when consent has not been granted and registers it otherwise. Its
 * four dependencies come either from injectServices or from initialize, which builds them from the
 * stored config the first time doWork runs. doWork returns failure when no stored config exists,
 * and retry when a repository call reports Failure, so WorkManager runs the job again.
 */
package com.pl.library.fdp.notifications.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.notifications.data.NotificationsDataModule
import com.pl.library.fdp.notifications.data.entities.FdpNotificationTokenResult
import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepository
import com.pl.library.fdp.notifications.data.repositories.NotificationTokenRepository
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.logging.LoggingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Defines a worker responsible for storing the FDP notification token.
 *
 * This [CoroutineWorker] will either register or remove the token based on whether the user has
 * granted notification consent.
 */
class FdpTokenStoreWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Both initialize and doWork switch to this IO dispatcher, so the config store read and the
     * repository calls run off the main thread.
     */
    private val dispatcher = Dispatchers.IO

    private lateinit var notificationTokenRepository: NotificationTokenRepository

    private lateinit var config: FdpConfig

    private lateinit var notificationConsentRepository: NotificationConsentRepository

    private lateinit var loggingService: LoggingService

    /**
     * Returns true at once when all four dependencies are already set, for example after
     * injectServices, and skips the config store entirely in that case.
     */
    private suspend fun initialize(): Boolean = withContext(dispatcher) {
        if (::config.isInitialized && ::notificationConsentRepository.isInitialized && ::notificationTokenRepository.isInitialized && ::loggingService.isInitialized) {
            return@withContext true
        }

        val storedConfig = ConfigModule.provideConfigStore(applicationContext).read()

        // A null read returns false before any field is assigned, so a later call reads the store
        // again.
        storedConfig ?: return@withContext false
        config = storedConfig

        // Each of these is built from the config just read, so all four fields describe the same
        // stored configuration.
        notificationTokenRepository = NotificationsDataModule.provideNotificationTokensRepository(applicationContext, config)
        notificationConsentRepository = NotificationsDataModule.provideNotificationConsentRepository(applicationContext, config)
        loggingService = SharedServicesModule.provideInternalLoggingService(config)
        return@withContext true
    }

    override suspend fun doWork(): ListenableWorker.Result = withContext(dispatcher) {
        if (!initialize()) {
            // The logging service is only available once initialisation has succeeded
            if (::loggingService.isInitialized) {
                loggingService.logE("$tags >>> doWork >>> FAILED >>> Failed to initialise worker")
            }
            return@withContext Result.failure()
        }

        // This branch always returns from withContext, so the registration steps below run only
        // when consent is granted.
        if (!notificationConsentRepository.hasGrantedConsent()) {
            loggingService.logV("$tags >>> Notification consent revoked. Attempting to request token deletion...")

            // Result.retry asks WorkManager to run the worker again later under its backoff
            // policy, so a failed deletion is attempted again rather than dropped.
            return@withContext when (notificationTokenRepository.deleteNotificationToken()) {
                is FdpNotificationTokenResult.Failure -> {
                    loggingService.logE("$tags >>> Notification token deletion >>> FAILURE!")
                    loggingService.logV("$tags >>> Retrying request to delete token.")
                    Result.retry()
                }

                is FdpNotificationTokenResult.Success -> {
                    loggingService.logV("$tags >>> Notification token deleted >>> SUCCESS!")
                    Result.success()
                }
            }
        }

        loggingService.logV("$tags >>> Notification consent granted. Attempting to register token...")

        // Every branch of this when returns, so withContext yields its Result, and a failed
        // registration is retried the same way as a failed deletion.
        when (notificationTokenRepository.registerNotificationToken()) {
            is FdpNotificationTokenResult.Failure -> {
                loggingService.logE("$tags >>> Notification token registration >>> FAILURE!")
                loggingService.logV("$tags >>> Retrying request to register token.")
                return@withContext Result.retry()
            }

            is FdpNotificationTokenResult.Success -> {
                loggingService.logV("$tags >>> Notification token registered >>> SUCCESS!")
                return@withContext Result.success()
            }
        }
    }

    /**
     * Assigns all four dependencies directly; when called before doWork, initialize then returns
     * true without reading the config store.
     */
    fun injectServices(
        config: FdpConfig,
        notificationConsentRepository: NotificationConsentRepository,
        loggingService: LoggingService,
        notificationTokenRepository: NotificationTokenRepository,
    ) {
        this.config = config
        this.notificationConsentRepository = notificationConsentRepository
        this.loggingService = loggingService
        this.notificationTokenRepository = notificationTokenRepository
    }
}
