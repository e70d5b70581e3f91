package com.pl.library.fdp.notifications.data

import android.content.Context

import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.notifications.data.network.NotificationTokenApiService
import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepository
import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepositoryImpl
import com.pl.library.fdp.notifications.data.repositories.NotificationTokenRepository
import com.pl.library.fdp.notifications.data.repositories.NotificationTokenRepositoryImpl
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.notification.FCMTokenStoreManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A dependency injection container for all components within the notification data layer.
 *
 * This object is responsible for creating and providing singleton instances of the main components
 * required for handling push notification tokens. It ensures that a single, consistent instance of
 * the relevant data sources, repositories, and services is used throughout the SDK's lifecycle.
 */
internal object NotificationsDataModule {

    /**
     * Each field caches one instance, and null means it has not been built yet. Once a value is
     * cached, later calls return it and ignore the context and config they are given.
     */
    private var fCMTokenStoreManager: FCMTokenStoreManager? = null
    private var notificationTokenManager: NotificationTokenManager? = null
    private var notificationTokenApiService: NotificationTokenApiService? = null
    private var notificationTokenRepository: NotificationTokenRepository? = null
    private var notificationConsentRepository: NotificationConsentRepository? = null

    private fun provideNotificationTokensApiService(
        context: Context,
        config: FdpConfig
    ): NotificationTokenApiService {
        // Everything inside run executes only on the first call, or again after a failed attempt
        // that cached nothing.
        return notificationTokenApiService ?: run {
            val loggingInterceptor = HttpLoggingInterceptor { message ->
                SharedServicesModule.provideLoggingService(config).logI(message)
            }
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // Throws FdpInitialisationError if no config has been stored or it has no eventsURL.
            // The service stays uncached, so the next call reads the store again.
            val eventsUrl = ConfigModule.provideConfigStore(context).read()?.eventsURL
                ?: throw FdpInitialisationError()

            // newBuilder().build() creates a separate Moshi instance configured like the shared
            // one, for this converter.
            val factory = MoshiConverterFactory.create(SharedDataModule.provideMoshi().newBuilder().build())

            // Retrofit rejects a base URL that does not end in "/", so a failure here also leaves
            // the cache empty.
            Retrofit.Builder()
                .baseUrl(eventsUrl)
                .addConverterFactory(factory)
                .client(OkHttpClient.Builder().addInterceptor(loggingInterceptor).build())
                .build()
                .create(NotificationTokenApiService::class.java)
                .also { notificationTokenApiService = it }
        }
    }

    /**
     * Provides the singleton instance of [FCMTokenStoreManager].
     *
     * @param context The Application context.
     * @return A singleton [FCMTokenStoreManager] instance.
     */
    fun provideFCMTokenStoreManager(context: Context): FCMTokenStoreManager =
        fCMTokenStoreManager ?: FcmTokenStoreManagerImpl(context).also {
            // The consent repository and the token manager both use this one cached store manager.
            fCMTokenStoreManager = it
        }

    /**
     * Provides the singleton instance of [NotificationConsentRepository].
     *
     * @param context The Application context.
     * @param config The FDP configuration object.
     * @return A singleton [NotificationConsentRepositoryImpl] instance.
     */
    fun provideNotificationConsentRepository(
        context: Context,
        config: FdpConfig
    ): NotificationConsentRepository =
        notificationConsentRepository ?: NotificationConsentRepositoryImpl(
            SharedDataModule.provideSharedPreferences(context),
            SharedServicesModule.provideFdpScope(config),
            provideFCMTokenStoreManager(context)
        ).also {
            // The listener is started before the instance is cached and runs only when the
            // repository is created, so each cached repository starts it once.
            it.listenToConsentChanges()
            notificationConsentRepository = it
        }

    /**
     * Provides the singleton instance of [NotificationTokenManager].
     *
     * @param context The Application context.
     * @param config The FDP configuration object.
     * @return A singleton [NotificationTokenManagerImpl] instance.
     */
    fun provideNotificationTokenManager(
        config: FdpConfig,
        context: Context
    ): NotificationTokenManager = notificationTokenManager ?: NotificationTokenManagerImpl(
        consentRepository = provideNotificationConsentRepository(context, config),
        fdpScope = SharedServicesModule.provideFdpScope(config),
        loggingService = SharedServicesModule.provideInternalLoggingService(config),
        fCMTokenStoreManager = provideFCMTokenStoreManager(context)
    ).also {
        // The consent repository and store manager are taken from their own providers, so they are
        // the same instances handed to other callers.
        notificationTokenManager = it
    }

    /**
     * Provides the singleton instance of [NotificationTokenRepository].
     *
     * @param context The Application context.
     * @param config The FDP configuration object.
     * @return A singleton [NotificationTokenRepositoryImpl] instance.
     */
    fun provideNotificationTokensRepository(
        context: Context,
        config: FdpConfig
    ): NotificationTokenRepository =
        notificationTokenRepository ?: NotificationTokenRepositoryImpl(
            provideNotificationTokensApiService(context, config),
            SharedServicesModule.provideDispatcherProvider(),
            SharedServicesModule.provideNotificationsServiceProvider(),
            IdentityDataModule.provideIdentityRepo(context),
            InstallationDataModule.provideInstallationRepo(context, config),
            SharedServicesModule.provideInternalLoggingService(config)
        ).also { notificationTokenRepository = it }

}
