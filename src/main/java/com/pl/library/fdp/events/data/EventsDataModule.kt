/*
 * Builds and hands out the events layer's dependencies. The Room database, the Retrofit events
 * API, the session service and the consent service are created on first request and reused. Record
 * repositories, sync schedulers and sync services are built anew on every call, around those
 * shared instances. Requests chain: asking for the consent service builds a record repository,
 * which pulls in the session service, which in turn builds the database.
 */
package com.pl.library.fdp.events.data

import android.content.Context
import androidx.room.Room
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.events.data.consent.ConsentService
import com.pl.library.fdp.events.data.consent.OptInConsentService
import com.pl.library.fdp.events.data.consent.TCFConsentService
import com.pl.library.fdp.events.data.database.FdpDatabase
import com.pl.library.fdp.events.data.network.EventApi
import com.pl.library.fdp.events.data.network.adapters.AttributeDtoAdapter
import com.pl.library.fdp.events.data.network.dtos.AttributeDto
import com.pl.library.fdp.events.data.records.AuditRecordsRepository
import com.pl.library.fdp.events.data.records.AuditRecordsRepositoryImpl
import com.pl.library.fdp.events.data.session.AppSessionService
import com.pl.library.fdp.events.data.session.SessionService
import com.pl.library.fdp.events.data.sync.EventsSyncScheduler
import com.pl.library.fdp.events.data.sync.EventsSyncService
import com.pl.library.fdp.events.data.sync.RecordsSyncScheduler
import com.pl.library.fdp.events.data.sync.RecordsSyncService
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.sync.SyncScheduler
import com.pl.library.fdp.services.sync.SyncService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object EventsDataModule {

    /**
     * Cached instances are filled on first use. Once set, later calls return them and ignore the
     * context and config those calls pass in.
     */
    private lateinit var consentService: ConsentService
    private lateinit var database: FdpDatabase
    private lateinit var eventsApiService: EventApi
    private lateinit var sessionService: SessionService

    /**
     * Only the two sync services below call this, so events and audit records go out through one
     * EventApi whose base URL and client are fixed by the first successful call.
     */
    private fun provideEventsApiService(context: Context, config: FdpConfig): EventApi {
        if (!::eventsApiService.isInitialized) {
            // Every request and response, headers and bodies included, is written through the
            // logging service at info level.
            val logger = HttpLoggingInterceptor {
                SharedServicesModule.provideLoggingService(config).logI(it)
            }
            logger.level = HttpLoggingInterceptor.Level.BODY
            val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(logger).build()
            // Works on a builder copy, so the shared Moshi instance does not gain the attribute
            // adapter. It is found before the reflective Kotlin factory, which the shared Moshi adds last.
            val moshiBuilder = SharedDataModule.provideMoshi().newBuilder()
                .add(AttributeDto::class.java, AttributeDtoAdapter())
            val retrofitMoshi = moshiBuilder.build()
            // The config store must already be written. A missing store or a missing events URL
            // throws FdpInitialisationError, and because nothing is cached on failure, the next
            // call tries again.
            val configStore = ConfigModule.provideConfigStore(context).read()
                ?: throw FdpInitialisationError()
            val baseUrl = configStore.eventsURL ?: throw FdpInitialisationError()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(retrofitMoshi))
                .client(client)
                .build()
            eventsApiService = retrofit.create(EventApi::class.java)
        }
        return eventsApiService
    }

    /**
     * The first call's config picks the implementation for the life of the process. For example,
     * consentManager 0 gives OptInConsentService and 2 gives TCFConsentService, and a later call
     * passing another value still gets the first one.
     */
    fun provideConsentService(context: Context, config: FdpConfig): ConsentService {
        if (!::consentService.isInitialized) {
            // Consent manager 0 uses the plain opt-in flag, anything else the TCF service
            consentService = if (config.consentManager == 0) {
                OptInConsentService(
                    provideRecordRepository(context, config),
                    SharedDataModule.provideSharedPreferences(context),
                    SharedServicesModule.provideLoggingService(config),
                    SharedServicesModule.provideFdpScope(config),
                )
            } else {
                TCFConsentService(
                    provideRecordRepository(context, config),
                    SharedDataModule.provideSharedPreferences(context),
                    SharedServicesModule.provideLoggingService(config),
                    SharedServicesModule.provideFdpScope(config),
                )
            }
        }
        return consentService
    }

    /**
     * One database file backs every DAO handed out here. It is built with the first caller's
     * context and reused afterwards.
     */
    fun provideDatabase(context: Context): FdpDatabase {
        if (!::database.isInitialized) {
            database = Room.databaseBuilder(
                context,
                FdpDatabase::class.java,
                "fanDataPlatform.db",
            ).build()
        }
        return database
    }

    /**
     * A new scheduler on each call. It gets the config store object itself, not a snapshot read
     * from it.
     */
    fun provideEventsSyncScheduler(context: Context, config: FdpConfig): SyncScheduler {
        return EventsSyncScheduler(
            context,
            ConfigModule.provideConfigStore(context),
            SharedServicesModule.provideSystemService(),
            SharedServicesModule.provideLoggingService(config),
        )
    }

    /**
     * The repeated provideDatabase calls all return the cached database, so the three DAOs come
     * from one database.
     */
    fun provideEventsSyncService(context: Context, config: FdpConfig): SyncService {
        return EventsSyncService(
            provideDatabase(context).sessionDao(),
            provideDatabase(context).eventsDao(),
            provideDatabase(context).attributesDao(),
            IdentityDataModule.provideIdentityRepo(context),
            provideEventsApiService(context, config),
            InstallationDataModule.provideInstallationRepo(context, config),
            SharedServicesModule.provideLoggingService(config),
        )
    }

    /**
     * A new repository on each call, but every instance uses the shared database's audit record
     * DAO and the single cached session service, so separate instances work on the same records.
     */
    fun provideRecordRepository(context: Context, config: FdpConfig): AuditRecordsRepository {
        return AuditRecordsRepositoryImpl(
            provideRecordsSyncScheduler(context, config),
            provideDatabase(context).auditRecordDao(),
            provideSessionService(context, config),
            SharedServicesModule.provideSystemService(),
            SharedServicesModule.provideLoggingService(config),
        )
    }

    fun provideRecordsSyncScheduler(context: Context, config: FdpConfig): SyncScheduler {
        return RecordsSyncScheduler(
            context,
            ConfigModule.provideConfigStore(context),
            SharedServicesModule.provideLoggingService(config),
        )
    }

    /**
     * Shares the events API, so it carries the same precondition that the config store already
     * holds an events URL.
     */
    fun provideRecordsSyncService(context: Context, config: FdpConfig): SyncService {
        return RecordsSyncService(
            provideEventsApiService(context, config),
            provideDatabase(context).auditRecordDao(),
            IdentityDataModule.provideIdentityRepo(context),
            InstallationDataModule.provideInstallationRepo(context, config),
            SharedServicesModule.provideLoggingService(config),
        )
    }

    /**
     * Cached like the database, so all record repositories and the consent service share one
     * session service.
     */
    fun provideSessionService(context: Context, config: FdpConfig): SessionService {
        if (!::sessionService.isInitialized) {
            sessionService = AppSessionService(
                provideDatabase(context).sessionDao(),
                SharedServicesModule.provideSystemService(),
                SharedServicesModule.provideLifecycleService(),
                SharedServicesModule.provideLoggingService(config),
                ConfigModule.provideConfigStore(context),
                SharedServicesModule.provideFdpScope(config),
            )
        }
        return sessionService
    }
}
