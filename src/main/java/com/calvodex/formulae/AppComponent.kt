package com.calvodex.formulae

import com.calvodex.formulae.common.fdp.FdpModule
import android.content.Context
import android.webkit.CookieManager
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.analytics.facebook.service.FacebookAnalyticsService
import com.calvodex.formulae.analytics.firebase.service.FirebaseAnalyticsService
import com.calvodex.formulae.common.utils.ResourceStringProvider
import com.calvodex.formulae.common.utils.StringFormatter
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.DispatcherProviderImpl
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.provider.DataProviderImpl
import com.calvodex.formulae.common_data.repository.CountryRepositoryImpl
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.common_domain.usecase.CountryListUseCase
import com.calvodex.formulae.common_domain.usecase.EnvironmentUseCase
import com.calvodex.formulae.common_domain.usecase.SafeCallUseCase
import com.calvodex.formulae.local_user_domain.usecase.LocalUserUseCases
import com.calvodex.formulae.onboarding_data.datastore.OnBoardingDataStoreManager
import com.calvodex.formulae.onboarding_data.repository.OnboardingRepositoryImpl
import com.calvodex.formulae.onboarding_domain.usecase.OnBoardingUseCase
import com.calvodex.formulae.push_notifications.FormulaEMessagingService
import com.calvodex.formulae.push_notifications.MessagingServiceInjector
import com.calvodex.formulae.push_notifications_domain.utils.DeepLinkParser
import com.calvodex.formulae.push_notifications_data.datastore.NotificationDataStoreManager
import com.calvodex.formulae.push_notifications_data.repository.FirebaseNotificationTopicRepository
import com.calvodex.formulae.push_notifications_data.repository.NotificationDataStoreRepositoryImpl
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationDataStoreReadUseCase
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationDataStoreUseCase
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationDataStoreWriteUseCase
import com.calvodex.formulae.push_notifications_domain.usecase.SetNotificationsUseCase
import com.calvodex.formulae.remote_config_data.repository.RemoteConfigRepository
import com.calvodex.formulae.settings_data.datastore.SettingsDataStoreManager
import com.calvodex.formulae.settings_data.repository.SettingsDataStoreRepositoryImpl
import com.calvodex.formulae.settings_domain.repository.SettingsRepository
import com.calvodex.formulae.settings_domain.usecase.GetFlagUseCase
import com.calvodex.formulae.settings_domain.usecase.GetSettingsUseCase
import com.calvodex.formulae.settings_domain.usecase.ResetSettingsUseCase
import com.calvodex.formulae.settings_domain.usecase.SetFlagUseCase
import com.calvodex.formulae.webview_data.repository.CustomTabsPackageRepository
import com.calvodex.formulae.webview_data.repository.WebViewCookieRepository
import com.calvodex.formulae.webview_data.repository.CustomTabsPackageNameRepository
import com.calvodex.formulae.webview_data.repository.WebViewDataRepository
import com.calvodex.formulae.webview_domain.repository.WebViewNamed
import com.calvodex.formulae.webview_domain.usecase.WebViewInitUseCase
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pl.library.fdp.core.FanDataPlatform
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.notifications.FdpNotificationsConsentManager
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The singleton component, written by hand in the shape Hilt would generate. It is built once by
 * Hilt_FormEApplication. Its provider fields are the bindings that ViewModelFactoryImpl and the
 * activity and service components read; singleton() bindings return the same instance on every
 * get(), the others build a new object on every get().
 */
class AppComponent(context: Context) :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    WebViewDataRepository {

    val applicationContextModule = ApplicationContextModule(context.applicationContext)

    /** Gives the bindings the application context. */
    class ApplicationContextModule(val context: Context)

    private val appContext get() = applicationContextModule.context

    private fun <T : Any> singleton(create: () -> T): Provider<T> {
        val instance = lazy(create)
        return Provider { instance.value }
    }

    // Key-value store behind the environment and web-host choices.
    private val settingsProvider: Provider<Settings> =
        singleton { SharedPreferencesSettings(appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)) }

    /**
     * The fan-data SDK session. Started once, from FormEApplication.onCreate, against the events
     * and widgets services; its trackers and providers are read from this one instance.
     */
    val fanDataPlatformProvider: Provider<FanDataPlatform> = Provider { FdpModule.provideFanDataPlatform(appContext) }

    val firebaseRemoteConfigProvider: Provider<FirebaseRemoteConfig> = singleton { FirebaseRemoteConfig.getInstance() }

    val commonDataDProvider: Provider<DispatcherProvider> = singleton { DispatcherProviderImpl() }

    val environmentRepositoryProvider: Provider<EnvironmentStore> = singleton { EnvironmentRepository(settingsProvider.get()) }

    private val temporaryProdUrlRepositoryProvider: Provider<TemporaryProdUrlRepository> =
        singleton { TemporaryProdUrlRepository(settingsProvider.get()) }

    fun createCommonDataSource(): ServiceUrls =
        ServiceUrls(environmentRepositoryProvider.get(), temporaryProdUrlRepositoryProvider.get())

    // Both ktor clients (one with an HTTP cache) for the services of every feature.
    val httpClientProvider: Provider<HttpClientProvider> = singleton { HttpClientProvider() }

    private val customTabsPackageRepositoryProvider = singleton { CustomTabsPackageRepository(appContext) }

    // Read by WebViewLauncher through Hilt's entry-point accessor.
    override fun getDomainRepository(): WebViewNamed = CustomTabsPackageNameRepository(customTabsPackageRepositoryProvider.get())

    val webviewUseCaseProvider: Provider<WebViewInitUseCase> =
        Provider {
            WebViewInitUseCase(
                WebViewCookieRepository(CookieManager.getInstance(), createCommonDataSource()),
                customTabsPackageRepositoryProvider.get(),
            )
        }

    val commonUseCaseAProvider: Provider<EnvironmentUseCase> = Provider { EnvironmentUseCase(environmentRepositoryProvider.get()) }

    val commonUseCaseBProvider: Provider<CountryListUseCase> = Provider { CountryListUseCase(CountryRepositoryImpl()) }

    val commonUseCaseDProvider: Provider<SafeCallUseCase> = Provider { SafeCallUseCase(DataProviderImpl()) }

    val commonUtilsKProvider: Provider<StringFormatter> = Provider { ResourceStringProvider(appContext) }

    val remoteConfigRepositoryProvider: Provider<RemoteConfigRepository> =
        singleton { RemoteConfigRepository(firebaseRemoteConfigProvider.get()) }

    // Each manager opens its DataStore file; a second live instance for the same file would fail,
    // so each is a singleton.
    private val notificationDataStoreManagerProvider = singleton { NotificationDataStoreManager(appContext) }

    private val settingsDataStoreManagerProvider = singleton { SettingsDataStoreManager(appContext) }

    private val onBoardingDataStoreManagerProvider = singleton { OnBoardingDataStoreManager(appContext) }

    val settingsRepositoryProvider: Provider<SettingsRepository> =
        Provider { SettingsDataStoreRepositoryImpl(settingsDataStoreManagerProvider.get()) }

    val localUserUseCaseProvider: Provider<LocalUserUseCases> =
        Provider {
            val notificationRepository = NotificationDataStoreRepositoryImpl(notificationDataStoreManagerProvider.get())
            val settingsRepository = settingsRepositoryProvider.get()
            LocalUserUseCases(
                SetNotificationsUseCase(
                    FirebaseNotificationTopicRepository(FirebaseMessaging.getInstance()),
                    notificationRepository,
                    appContext,
                ),
                OnBoardingUseCase(OnboardingRepositoryImpl(onBoardingDataStoreManagerProvider.get())),
                NotificationDataStoreReadUseCase(notificationRepository),
                NotificationDataStoreWriteUseCase(notificationRepository),
                GetFlagUseCase(settingsRepository),
                SetFlagUseCase(settingsRepository),
                NotificationDataStoreUseCase(notificationRepository),
                GetSettingsUseCase(settingsRepository),
                ResetSettingsUseCase(settingsRepository),
            )
        }

    val firebaseAnalyticsServiceProvider: Provider<FirebaseAnalyticsService> =
        singleton { FirebaseAnalyticsService(FirebaseAnalytics.getInstance(appContext)) }

    val facebookAnalyticsServiceProvider: Provider<FacebookAnalyticsService> =
        singleton { FacebookAnalyticsService(FacebookSdk) }

    val eventTrackerProvider: Provider<FdpEventTracker> = Provider { fanDataPlatformProvider.get().eventTracker }

    val fdpNotificationsConsentManagerProvider: Provider<FdpNotificationsConsentManager> =
        Provider { fanDataPlatformProvider.get().fdpNotificationsConsentManager }

    val fdpWidgetProvider: Provider<FdpWidgetProvider> = Provider { fanDataPlatformProvider.get().widgetProvider }

    // The tracker the activities are injected with.
    fun createAnalyticsTracker(): AnalyticsTracker =
        AnalyticsTracker(firebaseAnalyticsServiceProvider.get(), eventTrackerProvider.get(), facebookAnalyticsServiceProvider.get())

    // One retained component per activity instance, kept across configuration changes by Hilt's
    // ActivityRetainedComponentManager.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            private var savedStateHandleHolder: SavedStateHandleHolder? = null

            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) =
                apply { savedStateHandleHolder = holder }

            override fun build() = ActivityComponentBuilder(this@AppComponent, checkNotNull(savedStateHandleHolder))
        }

    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            override fun service(service: android.app.Service) = this

            override fun build(): ServiceComponent = ServiceCImpl(this@AppComponent)
        }

    /** Injects the services that extend a hand-written Hilt base. */
    class ServiceCImpl(val appComponent: AppComponent) :
        ServiceComponent,
        GeneratedComponent,
        MessagingServiceInjector {

        override fun inject(service: FormulaEMessagingService) {
            service.dispatcherProvider = appComponent.commonDataDProvider.get()
            service.firebaseDeeplinkHandler = DeepLinkParser()
        }
    }
}
