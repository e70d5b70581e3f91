/*
 * Builds the library's shared services for callers. The Firebase messaging service, the
 * notification provider and the coroutine scope are created on first request, kept in private
 * nullable fields and returned again on later calls. The other providers return a new instance on
 * every call. The scope combines a SupervisorJob, the IO dispatcher and a private exception
 * handler that logs uncaught failures through a logging service built from the same config.
 */
package com.pl.library.fdp.services

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.services.concurrency.DefaultDispatcherProvider
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.services.images.PicassoImageLoader
import com.pl.library.fdp.services.lifecycle.LifecycleService
import com.pl.library.fdp.services.lifecycle.LifecycleServiceImpl
import com.pl.library.fdp.services.logging.FdpLoggingService
import com.pl.library.fdp.services.logging.InternalLoggingService
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.notification.FirebaseMessagingServiceImpl
import com.pl.library.fdp.services.notification.IFirebaseMessagingService
import com.pl.library.fdp.services.notification.NotificationServiceProvider
import com.pl.library.fdp.services.notification.NotificationServiceProviderImpl
import com.pl.library.fdp.services.system.SystemService
import com.pl.library.fdp.services.system.SystemServiceImpl
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Module providing shared services
 */
object SharedServicesModule {

    /**
     * Each of these three fields is null until its provider first runs. After that it holds the
     * cached instance, and nothing in this object resets it.
     */
    private var firebaseMessagingServiceImpl: IFirebaseMessagingService? = null
    private var notificationServiceProvider: NotificationServiceProvider? = null
    private var fdpScope: CoroutineScope? = null

    /**
     * The notification provider gets its messaging service from here, so both share one
     * FirebaseMessagingServiceImpl for the life of this object.
     */
    private fun provideFirebaseMessagingService(): IFirebaseMessagingService = 
        firebaseMessagingServiceImpl ?: FirebaseMessagingServiceImpl().also {
            firebaseMessagingServiceImpl = it
        }
    
    /**
     * A new handler is created each time, but it is only reached while the scope is first being
     * built.
     */
    private fun provideScopeErrorHandler(config: FdpConfig): CoroutineExceptionHandler = ScopeErrorHandler(config)

    /**
     * Provides an instance of the [LifecycleService]
     */
    fun provideLifecycleService(): LifecycleService {
        // The lifecycle, system, logging, dispatcher and image providers below keep no state, so
        // each call returns a fresh object.
        return LifecycleServiceImpl()
    }

    /**
     * Provides an instance of the [NotificationServiceProvider]
     */
    fun provideNotificationsServiceProvider(): NotificationServiceProvider {
        // On the first call the provider is built around the cached messaging service and stored;
        // later calls return that same provider.
        return notificationServiceProvider ?: NotificationServiceProviderImpl(
            provideFirebaseMessagingService()).also {
            notificationServiceProvider = it
        }
    }

    /**
     * Provides an instance of the [SystemService]
     */
    fun provideSystemService(): SystemService {
        return SystemServiceImpl()
    }

    /**
     * Provides an instance of the [FdpLoggingService]
     */
    fun provideLoggingService(config: FdpConfig): LoggingService {
        return FdpLoggingService(config = config)
    }
    
    /**
     * Provides an instance of the [DefaultDispatcherProvider]
     */
    fun provideDispatcherProvider(): DispatcherProvider {
        return DefaultDispatcherProvider()
    }
    
    /**
     * Provides the shared FDP coroutine scope, running on the IO dispatcher
     */
    fun provideFdpScope(config: FdpConfig): CoroutineScope {
        // Only the config passed on the first call shapes the scope, because later calls return
        // the cached scope and ignore their argument. With a SupervisorJob, one failing child
        // coroutine does not cancel its siblings or the scope itself.
        return fdpScope ?: CoroutineScope(
            SupervisorJob().plus(provideDispatcherProvider().io()).plus(provideScopeErrorHandler(config))
        ).also {
            fdpScope = it
        }
    }

    /**
     * Provides an instance of the [PicassoImageLoader]
     */
    fun provideImageLoader(): ImageLoader {
        return PicassoImageLoader()
    }

    /**
     * Provides an internal version of the [LoggingService]
     */
    fun provideInternalLoggingService(config: FdpConfig): LoggingService {
        // With isInternal passed as false, InternalLoggingService's enabled check is false
        // whatever the config says, so this service writes nothing.
        return InternalLoggingService(config, false)
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so coroutines in the scope report
     * uncaught exceptions here.
     */
    private class ScopeErrorHandler(private val config: FdpConfig) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Each exception builds a new FdpLoggingService, which writes to logcat only when
            // config.isLoggingEnabled is true.
            provideLoggingService(config)
                .logE("Unhandled FDP error", exception)
        }
    }
}
