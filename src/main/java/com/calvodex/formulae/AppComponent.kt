/*
 * Assembles the app's object graph by hand as Provider fields. singleton(...) bindings create
 * their object on the first get() and return it afterwards; plain Provider bindings construct a
 * new object on each get(). The constructor builds only applicationContextModule. Providers may
 * read fields declared below them, which works because no get() runs before the constructor
 * finishes. Data flows from the settings-backed environment and URL stores through ServiceUrls and
 * the shared HTTP client into the feature services, their mapper chains and repositories, and out
 * through use cases. The component also builds the retained activity components and the service
 * components, which inject fields from these providers.
 */
package com.calvodex.formulae

import com.calvodex.formulae.nam_domain.usecase.GetLiveRaceNowDataUseCase
import com.calvodex.formulae.weather_api_data.mapper.MainWeatherMapper
import com.calvodex.formulae.weather_api_data.mapper.PrecipitationMapper
import com.calvodex.formulae.weather_api_data.mapper.WeatherConditionMapper
import com.calvodex.formulae.weather_api_data.mapper.WeatherResponseMapper
import com.calvodex.formulae.weather_api_data.mapper.WindMapper
import com.calvodex.formulae.weather_api_data.repository.WeatherRepositoryImpl
import com.calvodex.formulae.weather_api_data.service.WeatherApiService
import com.calvodex.formulae.weather_api_domain.entity.WeatherApiCredentials
import com.calvodex.formulae.weather_api_domain.usecase.WeatherApiUseCase
import com.calvodex.formulae.common.fdp.FdpModule
import androidx.compose.ui.platform.UriHandler
import com.calvodex.formulae.cms_data.mapper.ArticleMapper
import com.calvodex.formulae.cms_data.mapper.BioMapper
import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.mapper.ContentTypeMapper
import com.calvodex.formulae.cms_data.mapper.HtmlTextMapper
import com.calvodex.formulae.cms_data.mapper.JsonObjectConverter
import com.calvodex.formulae.cms_data.mapper.PhotoMapper
import com.calvodex.formulae.cms_data.mapper.PhotoSizeMapper
import com.calvodex.formulae.cms_data.mapper.PlaylistContentMapper
import com.calvodex.formulae.cms_data.mapper.PromoContentMapper
import com.calvodex.formulae.cms_data.mapper.PromoLinkMapper
import com.calvodex.formulae.cms_data.mapper.ReferenceMapper
import com.calvodex.formulae.cms_data.mapper.RelatedMapper
import com.calvodex.formulae.cms_data.mapper.TagMapper
import com.calvodex.formulae.cms_data.mapper.VideoContentMapper
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper as CmsPageInfoMapper
import com.calvodex.formulae.cms_data.repository.ArticleRepositoryImpl
import com.calvodex.formulae.cms_data.repository.BioRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PhotoRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PlaylistRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PromoRepository
import com.calvodex.formulae.cms_data.repository.VideoRepository
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.repository.ArticleRepository
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.cms_domain.usecase.SetWebProdUrlUseCase
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.drivers_radio_data.mapper.DriverRadioMapper
import com.calvodex.formulae.drivers_radio_data.repository.DriverRadioRepositoryImpl
import com.calvodex.formulae.drivers_radio_data.repository.DriverRadioSelectionImpl
import com.calvodex.formulae.drivers_radio_domain.usecase.ActualDriverRadioUseCase
import com.calvodex.formulae.live_hub_data.mapper.LiveHubDataMapper
import com.calvodex.formulae.live_hub_data.repository.LiveHubRepositoryImpl
import com.calvodex.formulae.live_hub_domain.usecase.GetLiveHubGlobalBarUseCase
import com.calvodex.formulae.live_hub_domain.usecase.LiveHubUseCase
import com.calvodex.formulae.live_hub_domain.usecase.LiveHubUseCase2
import com.calvodex.formulae.predictor_domain.mapper.PredictorPromoMapper
import com.calvodex.formulae.predictor_domain.usecase.GetPredictorPromosUseCase
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.MapperBundle
import com.calvodex.formulae.sports_data.mapper.RaceDomainMapper
import com.calvodex.formulae.sports_data.mapper.RaceResponseMapper
import com.calvodex.formulae.sports_data.mapper.SessionBaseTimeMapper
import com.calvodex.formulae.sports_data.mapper.SessionInfoMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper2
import com.calvodex.formulae.sports_data.mapper.SessionStateResolver
import com.calvodex.formulae.sports_data.mapper.SportsMapperDependencies
import com.calvodex.formulae.sports_data.mapper.StandingsMapper
import com.calvodex.formulae.sports_data.mapper.StatusMapper
import com.calvodex.formulae.sports_data.mapper.PageInfoMapper as SportsPageInfoMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.repository.RacesRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sports_domain.usecase.RaceUseCase
import com.calvodex.formulae.sports_domain.usecase.RepoHolderUseCase
import com.calvodex.formulae.sports_domain.usecase.RepoOwnerUseCase
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.repository.AuthRepository
import com.calvodex.formulae.sso_domain.repository.AuthRepository2
import com.calvodex.formulae.sso_domain.usecase.ChangePasswordUseCase
import com.calvodex.formulae.sso_domain.usecase.ClearSessionUseCase
import com.calvodex.formulae.sso_domain.usecase.DeleteAccountUseCase
import com.calvodex.formulae.sso_domain.usecase.ForgotPasswordUseCase
import com.calvodex.formulae.sso_domain.usecase.GetAccessTokenUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserIdUseCase
import com.calvodex.formulae.sso_domain.usecase.HasFavouritesUseCase
import com.calvodex.formulae.sso_domain.usecase.IsEmailVerifiedUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.RefreshSessionUseCase
import com.calvodex.formulae.sso_domain.usecase.ResetPasswordUseCase
import com.calvodex.formulae.sso_domain.usecase.SignInUseCase
import com.calvodex.formulae.sso_domain.usecase.SignOutUseCase
import com.calvodex.formulae.sso_domain.usecase.SignUpUseCase
import com.calvodex.formulae.sso_domain.usecase.SsoAccountUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateRequiredUserMetadataUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateUserProfileUseCase
import com.calvodex.formulae.sso_domain.usecase.VerifyEmailUseCase
import com.calvodex.formulae.standings_data.repository.StandingsRepositoryImpl
import com.calvodex.formulae.standings_domain.usecase.StandingsRefreshUseCase
import com.calvodex.formulae.standings_domain.usecase.StandingsSelectionUseCase
import com.calvodex.formulae.standings_domain.usecase.StandingsUseCase
import com.calvodex.formulae.teams_drivers_data.mapper.DetailedDriverMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DetailedTeamMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverDashboardMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverLastRaceStandingMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverListMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverMapperBundle
import com.calvodex.formulae.teams_drivers_data.mapper.DriverMetadataMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverPositionFormatter
import com.calvodex.formulae.teams_drivers_data.mapper.DriverStatsMapper
import com.calvodex.formulae.teams_drivers_data.mapper.DriverTeamMapper
import com.calvodex.formulae.teams_drivers_data.mapper.TeamDriverMapper
import com.calvodex.formulae.teams_drivers_data.mapper.TeamDriverMapperBundle
import com.calvodex.formulae.teams_drivers_data.mapper.TeamLastRaceStandingMapper
import com.calvodex.formulae.teams_drivers_data.mapper.TeamListMapper
import com.calvodex.formulae.teams_drivers_data.mapper.TeamListMapperDependencies
import com.calvodex.formulae.teams_drivers_data.mapper.TeamMapperBundle
import com.calvodex.formulae.teams_drivers_data.mapper.TeamStatsMapper
import com.calvodex.formulae.teams_drivers_data.repository.DriversRepositoryImpl
import com.calvodex.formulae.teams_drivers_data.repository.SelectionStoreImpl
import com.calvodex.formulae.teams_drivers_data.repository.TeamsRepositoryImpl
import com.calvodex.formulae.teams_drivers_data.service.TeamDriversService
import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository
import com.calvodex.formulae.teams_drivers_domain.repository.TeamRepository
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriversUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamStandingsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase
import com.calvodex.formulae.video_player_data.di.VideoPlayerDataModule
import com.calvodex.formulae.video_player_domain.repository.VideoPlayerRepository
import com.pl.library.cms.nam.data.di.NamConfiguration
import com.pl.library.cms.nam.data.di.NamModule
import com.pl.library.cms.nam.domain.repository.NamRepository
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

    /**
     * Only the application context is kept, so a component that lives for the whole process never
     * holds on to an Activity passed in as the context.
     */
    val applicationContextModule = ApplicationContextModule(context.applicationContext)

    /** Gives the bindings the application context. */
    class ApplicationContextModule(val context: Context)

    /**
     * This is a getter, read on each use; every binding gets the same application context through
     * it.
     */
    private val appContext get() = applicationContextModule.context

    /**
     * Turns a factory into a Provider that shares one instance, and the lambda defers all work
     * until the first get().
     */
    private fun <T : Any> singleton(create: () -> T): Provider<T> {
        // lazy uses the synchronized mode by default, so two threads calling get() for the first
        // time at once still create only one instance. If create throws, nothing is cached and the
        // next get() runs it again.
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

    /**
     * The FirebaseRemoteConfig.getInstance() call is deferred to the first get(), so the SDK is
     * not touched while the component is being built.
     */
    val firebaseRemoteConfigProvider: Provider<FirebaseRemoteConfig> = singleton { FirebaseRemoteConfig.getInstance() }

    /**
     * There is one dispatcher provider for the process, and the messaging service receives this
     * same instance.
     */
    val commonDataDProvider: Provider<DispatcherProvider> = singleton { DispatcherProviderImpl() }

    /**
     * This is a singleton over the shared settings store, so ServiceUrls, the sign-in SDK and the
     * GraphQL host choice all read the environment from one object.
     */
    val environmentRepositoryProvider: Provider<EnvironmentStore> = singleton { EnvironmentRepository(settingsProvider.get()) }

    /**
     * This is a singleton, so the store SetWebProdUrlUseCase writes through is the same object
     * that every ServiceUrls is given.
     */
    private val temporaryProdUrlRepositoryProvider: Provider<TemporaryProdUrlRepository> =
        singleton { TemporaryProdUrlRepository(settingsProvider.get()) }

    /**
     * Builds a new ServiceUrls on every call. Only the two stores inside are shared, so the
     * activities, the cookie repository and serviceUrlsProvider each hold separate ServiceUrls
     * objects over the same stores.
     */
    fun createCommonDataSource(): ServiceUrls =
        ServiceUrls(environmentRepositoryProvider.get(), temporaryProdUrlRepositoryProvider.get())

    // Both ktor clients (one with an HTTP cache) for the services of every feature.
    val httpClientProvider: Provider<HttpClientProvider> = singleton { HttpClientProvider() }

    /**
     * One package repository is shared by getDomainRepository and by every WebViewInitUseCase.
     */
    private val customTabsPackageRepositoryProvider = singleton { CustomTabsPackageRepository(appContext) }

    // Read by WebViewLauncher through Hilt's entry-point accessor.
    override fun getDomainRepository(): WebViewNamed = CustomTabsPackageNameRepository(customTabsPackageRepositoryProvider.get())

    /**
     * This is a plain Provider: each get() builds a new use case, cookie repository and
     * ServiceUrls, and only then calls CookieManager.getInstance(), WebView's process-wide cookie
     * store.
     */
    val webviewUseCaseProvider: Provider<WebViewInitUseCase> =
        Provider {
            WebViewInitUseCase(
                WebViewCookieRepository(CookieManager.getInstance(), createCommonDataSource()),
                customTabsPackageRepositoryProvider.get(),
            )
        }

    /**
     * Each get() creates a new EnvironmentUseCase, and all of them sit over the singleton
     * environment store.
     */
    val commonUseCaseAProvider: Provider<EnvironmentUseCase> = Provider { EnvironmentUseCase(environmentRepositoryProvider.get()) }

    /**
     * Each get() creates a new use case and a new CountryRepositoryImpl, so nothing is shared
     * between callers.
     */
    val countryListUseCaseProvider: Provider<CountryListUseCase> = Provider { CountryListUseCase(CountryRepositoryImpl()) }

    /**
     * Each get() creates a new SafeCallUseCase with its own DataProviderImpl.
     */
    val commonUseCaseDProvider: Provider<SafeCallUseCase> = Provider { SafeCallUseCase(DataProviderImpl()) }

    /**
     * Bound to the StringFormatter interface; each get() builds a ResourceStringProvider over the
     * application context.
     */
    val commonUtilsKProvider: Provider<StringFormatter> = Provider { ResourceStringProvider(appContext) }

    /**
     * This is a singleton over the shared FirebaseRemoteConfig instance.
     */
    val remoteConfigRepositoryProvider: Provider<RemoteConfigRepository> =
        singleton { RemoteConfigRepository(firebaseRemoteConfigProvider.get()) }

    // Each manager opens its DataStore file; a second live instance for the same file would fail,
    // so each is a singleton.
    private val notificationDataStoreManagerProvider = singleton { NotificationDataStoreManager(appContext) }

    /**
     * This manager is held once for the same reason as the notification manager, and every
     * settings repository wraps this instance.
     */
    private val settingsDataStoreManagerProvider = singleton { SettingsDataStoreManager(appContext) }

    /**
     * Read only inside localUserUseCaseProvider, where each get() wraps it in a new
     * OnboardingRepositoryImpl.
     */
    private val onBoardingDataStoreManagerProvider = singleton { OnBoardingDataStoreManager(appContext) }

    /**
     * Each get() creates a new repository, and each of them wraps the single settings manager.
     */
    val settingsRepositoryProvider: Provider<SettingsRepository> =
        Provider { SettingsDataStoreRepositoryImpl(settingsDataStoreManagerProvider.get()) }

    /**
     * Each get() builds one notification repository and one settings repository and hands each to
     * several use cases. Within one LocalUserUseCases, the read, write, topic and flag use cases
     * therefore share those two objects. Two separate get() calls share only the DataStore
     * managers beneath them.
     */
    val localUserUseCaseProvider: Provider<LocalUserUseCases> =
        Provider {
            val notificationRepository = NotificationDataStoreRepositoryImpl(notificationDataStoreManagerProvider.get())
            val settingsRepository = settingsRepositoryProvider.get()
            // FirebaseMessaging.getInstance() is the default messaging instance, and
            // SetNotificationsUseCase also receives the application context.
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

    /**
     * This is a singleton over FirebaseAnalytics.getInstance, which itself returns one instance
     * per process.
     */
    val firebaseAnalyticsServiceProvider: Provider<FirebaseAnalyticsService> =
        singleton { FirebaseAnalyticsService(FirebaseAnalytics.getInstance(appContext)) }

    /**
     * This is a singleton, and FacebookSdk is passed as a value rather than constructed.
     */
    val facebookAnalyticsServiceProvider: Provider<FacebookAnalyticsService> =
        singleton { FacebookAnalyticsService(FacebookSdk) }

    /**
     * fanDataPlatformProvider is a plain Provider, so each get() here first runs
     * FdpModule.provideFanDataPlatform(appContext) and then reads eventTracker from that result.
     */
    val eventTrackerProvider: Provider<FdpEventTracker> = Provider { fanDataPlatformProvider.get().eventTracker }

    /**
     * Goes through the same FdpModule.provideFanDataPlatform call on each get() before reading the
     * consent manager.
     */
    val fdpNotificationsConsentManagerProvider: Provider<FdpNotificationsConsentManager> =
        Provider { fanDataPlatformProvider.get().fdpNotificationsConsentManager }

    /**
     * Follows the same path: a provideFanDataPlatform call, then its widgetProvider.
     */
    val fdpWidgetProvider: Provider<FdpWidgetProvider> = Provider { fanDataPlatformProvider.get().widgetProvider }

    // ---- Data layers of the feature parts (the bindings ViewModelFactoryImpl reads) ----

    private val serviceUrlsProvider: Provider<ServiceUrls> = singleton { createCommonDataSource() }

    // Account: the sign-in SDK's repository keeps the signed-in credentials in memory, so one per process.
    val ssoRepositoryProvider: Provider<AuthRepository> =
        singleton { SsoModule.provideAuthRepository(appContext, environmentRepositoryProvider.get()) }

    /**
     * This is a singleton over the shared ServiceUrls and HTTP client, kept apart from the sign-in
     * repository above.
     */
    val ssoAccountRepositoryProvider: Provider<AuthRepository2> =
        singleton { SsoModule.provideAccountRepository(serviceUrlsProvider.get(), httpClientProvider.get()) }

    /**
     * The account use cases from here down are plain Providers. Each get() makes a new use case
     * over the one sign-in repository, so whatever state they reach is in that shared repository
     * and not in the use case.
     */
    val ssoCUseCaseProvider: Provider<SignOutUseCase> = Provider { SignOutUseCase(ssoRepositoryProvider.get()) }
    val ssoDUseCaseProvider: Provider<GetAccessTokenUseCase> = Provider { GetAccessTokenUseCase(ssoRepositoryProvider.get()) }
    val ssoEUseCaseProvider: Provider<GetUserIdUseCase> = Provider { GetUserIdUseCase(ssoRepositoryProvider.get()) }
    /**
     * Also builds a new CountryListUseCase on each get(), and with it a new CountryRepositoryImpl.
     */
    val ssoFUseCaseProvider: Provider<GetUserDataUseCase> =
        Provider { GetUserDataUseCase(ssoRepositoryProvider.get(), countryListUseCaseProvider.get()) }
    val ssoGUseCaseProvider: Provider<SignInUseCase> = Provider { SignInUseCase(ssoRepositoryProvider.get()) }
    val ssoHUseCaseProvider: Provider<SignUpUseCase> = Provider { SignUpUseCase(ssoRepositoryProvider.get()) }
    val ssoIUseCaseProvider: Provider<ForgotPasswordUseCase> = Provider { ForgotPasswordUseCase(ssoRepositoryProvider.get()) }
    val ssoJUseCaseProvider: Provider<ResetPasswordUseCase> = Provider { ResetPasswordUseCase(ssoRepositoryProvider.get()) }
    val ssoKUseCaseProvider: Provider<VerifyEmailUseCase> = Provider { VerifyEmailUseCase(ssoRepositoryProvider.get()) }
    val ssoLUseCaseProvider: Provider<HasFavouritesUseCase> = Provider { HasFavouritesUseCase(ssoRepositoryProvider.get()) }
    val ssoMUseCaseProvider: Provider<RefreshSessionUseCase> = Provider { RefreshSessionUseCase(ssoRepositoryProvider.get()) }
    val ssoNUseCaseProvider: Provider<IsLoggedInUseCase> = Provider { IsLoggedInUseCase(ssoRepositoryProvider.get()) }
    val ssoOUseCaseProvider: Provider<ChangePasswordUseCase> = Provider { ChangePasswordUseCase(ssoRepositoryProvider.get()) }
    val ssoPUseCaseProvider: Provider<IsEmailVerifiedUseCase> = Provider { IsEmailVerifiedUseCase(ssoRepositoryProvider.get()) }
    val ssoQUseCaseProvider: Provider<UpdateUserProfileUseCase> = Provider { UpdateUserProfileUseCase(ssoRepositoryProvider.get()) }
    val ssoTUseCaseProvider: Provider<ClearSessionUseCase> = Provider { ClearSessionUseCase(ssoRepositoryProvider.get()) }
    /**
     * Uses the account repository, not the sign-in one.
     */
    val ssoAccountUseCaseProvider: Provider<SsoAccountUseCase> = Provider { SsoAccountUseCase(ssoAccountRepositoryProvider.get()) }
    /**
     * Uses the sign-in repository, as the use cases above it do.
     */
    val ssoUseCaseRProvider: Provider<DeleteAccountUseCase> = Provider { DeleteAccountUseCase(ssoRepositoryProvider.get()) }
    /**
     * This is the only use case here given both repositories, with the sign-in one first.
     */
    val updateRequiredUserMetadataUseCaseProvider: Provider<UpdateRequiredUserMetadataUseCase> =
        Provider { UpdateRequiredUserMetadataUseCase(ssoRepositoryProvider.get(), ssoAccountRepositoryProvider.get()) }

    // Content API (CMS) and its mappers.
    private val cmsServiceProvider = singleton { CmsService(serviceUrlsProvider.get(), httpClientProvider.get()) }
    /**
     * This is a singleton. Its helper mappers are new objects held only by this mapper, while
     * ServiceUrls is the shared instance. JsonObjectConverter is passed as a value, not
     * constructed.
     */
    private val articleMapperProvider = singleton {
        ArticleMapper(ContentTypeMapper(), PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), serviceUrlsProvider.get(), DateTimeMapper())
    }
    /**
     * Built the same way as the article mapper. The video repository and the playlist mapper share
     * this one instance.
     */
    private val videoMapperProvider = singleton {
        VideoContentMapper(ContentTypeMapper(), PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), serviceUrlsProvider.get(), DateTimeMapper())
    }
    /**
     * Differs from the article mapper by taking an HtmlTextMapper and no ServiceUrls.
     */
    private val bioMapperProvider = singleton {
        BioMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), HtmlTextMapper(), JsonObjectConverter, DateTimeMapper())
    }
    /**
     * Takes neither ServiceUrls nor a link mapper, and it is the mapper the photo repository's
     * response mapper wraps.
     */
    private val photoMapperProvider = singleton {
        PhotoMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), JsonObjectConverter, DateTimeMapper())
    }
    /**
     * Adds a PromoLinkMapper and takes no ServiceUrls.
     */
    private val promoMapperProvider = singleton {
        PromoContentMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), PromoLinkMapper(), JsonObjectConverter, DateTimeMapper())
    }
    /**
     * Reuses the article, bio, video, photo and promo singletons, so the first get() here creates
     * all five of them.
     */
    private val playlistMapperProvider = singleton {
        PlaylistContentMapper(
            ContentTypeMapper(), TagMapper(), RelatedMapper(), ReferenceMapper(), PhotoSizeMapper(), articleMapperProvider.get(),
            bioMapperProvider.get(), videoMapperProvider.get(), photoMapperProvider.get(), promoMapperProvider.get(), JsonObjectConverter, DateTimeMapper(),
        )
    }

    /**
     * Exposed as ArticleRepository. Its ContentResponseMapper wraps the same article mapper that
     * the repository holds.
     */
    val cmsRepositoryAProvider: Provider<ArticleRepository> = singleton {
        ArticleRepositoryImpl(cmsServiceProvider.get(), articleMapperProvider.get(), ContentResponseMapper(CmsPageInfoMapper(), articleMapperProvider.get()))
    }
    /**
     * Shared by the playlist, predictor, driver radio and video player bindings.
     */
    private val playlistRepositoryProvider = singleton {
        PlaylistRepositoryImpl(cmsServiceProvider.get(), playlistMapperProvider.get(), ContentResponseMapper(CmsPageInfoMapper(), playlistMapperProvider.get()))
    }
    private val videoRepositoryProvider = singleton {
        VideoRepository(cmsServiceProvider.get(), videoMapperProvider.get(), ContentResponseMapper(CmsPageInfoMapper(), videoMapperProvider.get()))
    }
    /**
     * Among the bindings here, only SetWebProdUrlUseCase reads this repository.
     */
    private val promoRepositoryProvider = singleton {
        PromoRepository(cmsServiceProvider.get(), promoMapperProvider.get(), ContentResponseMapper(CmsPageInfoMapper(), promoMapperProvider.get()))
    }
    /**
     * Shared by the drivers repository and the teams repository.
     */
    private val bioRepositoryProvider = singleton {
        BioRepositoryImpl(cmsServiceProvider.get(), bioMapperProvider.get(), ContentResponseMapper(CmsPageInfoMapper(), bioMapperProvider.get()))
    }
    /**
     * Takes no standalone mapper, only the response mapper around the photo mapper; only the races
     * repository reads it.
     */
    private val photoRepositoryProvider = singleton {
        PhotoRepositoryImpl(cmsServiceProvider.get(), ContentResponseMapper(CmsPageInfoMapper(), photoMapperProvider.get()))
    }

    /**
     * Each get() creates a new use case over the shared playlist repository.
     */
    val cmsUseCaseDProvider: Provider<PlaylistUseCase> = Provider { PlaylistUseCase(playlistRepositoryProvider.get()) }
    /**
     * Pairs the promo repository with the same temporary URL store that every ServiceUrls
     * receives.
     */
    val setWebProdUrlUseCaseProvider: Provider<SetWebProdUrlUseCase> =
        Provider { SetWebProdUrlUseCase(temporaryProdUrlRepositoryProvider.get(), promoRepositoryProvider.get()) }
    val cmsUseCaseFProvider: Provider<VideoUseCase> = Provider { VideoUseCase(videoRepositoryProvider.get()) }

    // Home feed screens (GraphQL), one base URL per environment.
    val namRepositoryProvider: Provider<NamRepository> = singleton {
        // The environment is read once, on the first get(). Because the repository is a singleton,
        // a later environment change keeps the old host for the life of this component.
        val host = when (environmentRepositoryProvider.get().get()) {
            Environment.Dev -> "graphql.racing.dev.platform.example"
            Environment.Test -> "graphql.racing.test.platform.example"
            else -> "graphql.racing.platform.example"
        }
        // Two separate NamModule instances are made here: one provides the repository and the
        // other the Moshi instance passed to it.
        NamModule().provideRepository(NamConfiguration("https://$host/graphql"), appContext, NamModule().moshi())
    }

    // Sports API: races, championships, standings.
    private val sportsDataServiceProvider = singleton { SportsDataService(serviceUrlsProvider.get(), httpClientProvider.get()) }
    /**
     * Shared by the standings, drivers and teams repositories, so all three use one championship
     * repository.
     */
    private val championshipRepositoryProvider = singleton { ChampionshipRepositoryImpl(sportsDataServiceProvider.get(), ChampionshipMapper()) }
    private val racesRepositoryProvider = singleton {
        // One session mapper object is given both to RaceResponseMapper and to the repository.
        val sessionMapper = SessionInfoMapper(SessionMapper(SessionBaseTimeMapper()), SessionMapper2())
        // Depends on the photo and article repositories, so its first get() also builds the CMS
        // service and those mappers.
        RacesRepositoryImpl(
            sportsDataServiceProvider.get(), RaceResponseMapper(InstantMapper(), ChampionshipMapper(), sessionMapper, serviceUrlsProvider.get()),
            sessionMapper, RaceDomainMapper(SessionStateResolver()), photoRepositoryProvider.get(), cmsRepositoryAProvider.get(),
        )
    }
    /**
     * This use case and the next two are new on each get(), and all of them wrap the one races
     * repository.
     */
    val raceUseCaseProvider: Provider<RaceUseCase> = Provider { RaceUseCase(racesRepositoryProvider.get()) }
    val repoOwnerUseCaseProvider: Provider<RepoOwnerUseCase> = Provider { RepoOwnerUseCase(racesRepositoryProvider.get()) }
    val repoHolderUseCaseProvider: Provider<RepoHolderUseCase> = Provider { RepoHolderUseCase(racesRepositoryProvider.get()) }

    /**
     * Reuses the championship, races and sports service singletons. StatusMapper and InstantMapper
     * are new objects in each place they appear.
     */
    private val standingsRepositoryProvider = singleton {
        StandingsRepositoryImpl(
            championshipRepositoryProvider.get(), racesRepositoryProvider.get(), sportsDataServiceProvider.get(),
            MapperBundle(StatusMapper(), serviceUrlsProvider.get()), StandingsMapper(StatusMapper()),
            SportsMapperDependencies(InstantMapper(), serviceUrlsProvider.get()),
        )
    }
    /**
     * These three use cases are new on each get(), all over the one standings repository.
     */
    val standingsUseCaseAProvider: Provider<StandingsUseCase> = Provider { StandingsUseCase(standingsRepositoryProvider.get()) }
    val standingsRefreshUseCaseProvider: Provider<StandingsRefreshUseCase> = Provider { StandingsRefreshUseCase(standingsRepositoryProvider.get()) }
    val standingsUseCaseCProvider: Provider<StandingsSelectionUseCase> = Provider { StandingsSelectionUseCase(standingsRepositoryProvider.get()) }

    // Live hub and its global bar.
    private val liveHubRepositoryProvider = singleton { LiveHubRepositoryImpl(racesRepositoryProvider.get(), LiveHubDataMapper(SessionStateResolver())) }
    /**
     * Takes only ServiceUrls and does not read the live hub repository.
     */
    val liveHubUseCaseProvider: Provider<LiveHubUseCase> = Provider { LiveHubUseCase(serviceUrlsProvider.get()) }
    /**
     * This use case and the next share the single live hub repository, which wraps the races
     * repository.
     */
    val getLiveHubGlobalBarUseCaseProvider: Provider<GetLiveHubGlobalBarUseCase> = Provider { GetLiveHubGlobalBarUseCase(liveHubRepositoryProvider.get()) }
    val liveHubUseCaseCProvider: Provider<LiveHubUseCase2> = Provider { LiveHubUseCase2(liveHubRepositoryProvider.get()) }

    // Live race now widget: the live race (LiveHubUseCase2) and its weather.
    val getLiveRaceNowDataUseCaseProvider: Provider<GetLiveRaceNowDataUseCase> = Provider {
        // Each get() rebuilds the whole weather chain (service, mapper tree, repository and use
        // case) and a new LiveHubUseCase2. Only ServiceUrls, the HTTP client and the live hub
        // repository are shared.
        GetLiveRaceNowDataUseCase(
            liveHubUseCaseCProvider.get(),
            WeatherApiUseCase(
                WeatherRepositoryImpl(
                    WeatherApiService(serviceUrlsProvider.get(), httpClientProvider.get(), WeatherApiCredentials()),
                    WeatherResponseMapper(WeatherConditionMapper(serviceUrlsProvider.get()), MainWeatherMapper(), WindMapper(), PrecipitationMapper()),
                ),
            ),
        )
    }

    // Teams and drivers.
    private val teamDriversServiceProvider = singleton { TeamDriversService(serviceUrlsProvider.get(), httpClientProvider.get()) }
    /**
     * This is a singleton driver repository, and all of its mappers share one ServiceUrls
     * instance.
     */
    val teamsDriversRepositoryAProvider: Provider<DriverRepository> = singleton {
        val urls = serviceUrlsProvider.get()
        // This one DriverTeamMapper is used by both DetailedDriverMapper and DriverMapperBundle,
        // while DriverMetadataMapper is built twice.
        val driverTeamMapper = DriverTeamMapper(StatusMapper(), urls)
        DriversRepositoryImpl(
            teamDriversServiceProvider.get(), bioRepositoryProvider.get(), championshipRepositoryProvider.get(),
            DetailedDriverMapper(InstantMapper(), ChampionshipMapper(), driverTeamMapper, DriverMetadataMapper(), urls),
            DriverStatsMapper(),
            DriverListMapper(SportsPageInfoMapper(), DriverMapperBundle(DriverMetadataMapper(), driverTeamMapper, urls), ChampionshipMapper()),
            DriverDashboardMapper(DriverLastRaceStandingMapper(DriverPositionFormatter())),
        )
    }
    /**
     * This is a singleton team repository, built in the same pattern as the driver repository.
     */
    val teamsDriversRepositoryCProvider: Provider<TeamRepository> = singleton {
        val urls = serviceUrlsProvider.get()
        // One TeamDriverMapper is shared by the list mapper and the detail mapper.
        val teamDriverMapper = TeamDriverMapper()
        TeamsRepositoryImpl(
            teamDriversServiceProvider.get(), championshipRepositoryProvider.get(), bioRepositoryProvider.get(),
            TeamListMapper(SportsPageInfoMapper(), TeamListMapperDependencies(teamDriverMapper, urls, StatusMapper()), ChampionshipMapper()),
            DetailedTeamMapper(ChampionshipMapper(), teamDriverMapper, urls, StatusMapper()),
            TeamStatsMapper(),
            TeamMapperBundle(TeamLastRaceStandingMapper(), TeamDriverMapperBundle(DriverPositionFormatter(), urls)),
        )
    }
    /**
     * This use case and the next are new on each get(), and both wrap the one driver repository.
     */
    val getDriversUseCaseProvider: Provider<GetDriversUseCase> = Provider { GetDriversUseCase(teamsDriversRepositoryAProvider.get()) }
    val teamsDriversUseCaseBProvider: Provider<GetDriverDetailsUseCase> = Provider { GetDriverDetailsUseCase(teamsDriversRepositoryAProvider.get()) }
    /**
     * Reads the team repository, as GetTeamDetailsUseCase below also does.
     */
    val getTeamStandingsUseCaseProvider: Provider<GetTeamStandingsUseCase> = Provider { GetTeamStandingsUseCase(teamsDriversRepositoryCProvider.get()) }
    // The team/driver picked before sign-in, kept for the process.
    val teamsDriversUseCaseMProvider: Provider<PreSelectedTeamDriverPreferencesUseCase> =
        singleton { PreSelectedTeamDriverPreferencesUseCase(SelectionStoreImpl()) }
    val teamsDriversUseCaseNProvider: Provider<GetTeamDetailsUseCase> = Provider { GetTeamDetailsUseCase(teamsDriversRepositoryCProvider.get()) }

    // Driver radio: the list and the one selection the radio service and the screens share.
    val driverRadioRepositoryProvider: Provider<DriverRadioRepositoryImpl> = singleton {
        // This singleton is typed as the implementation. It combines the playlist and driver
        // repositories with a mapper over ServiceUrls.
        DriverRadioRepositoryImpl(playlistRepositoryProvider.get(), teamsDriversRepositoryAProvider.get(), DriverRadioMapper(serviceUrlsProvider.get()))
    }
    /**
     * This is a singleton, so DriverRadioService, injected in ServiceCImpl, and every other reader
     * of this provider hold the same DriverRadioSelectionImpl.
     */
    val actualDriverRadioUseCaseProvider: Provider<ActualDriverRadioUseCase> = singleton { ActualDriverRadioUseCase(DriverRadioSelectionImpl()) }

    // Predictor promos (the mapper's URI handler is not used by it).
    val predictorUseCaseProvider: Provider<GetPredictorPromosUseCase> = Provider {
        // Each get() creates a new PlaylistUseCase over the shared playlist repository. The
        // handler's openUri ignores its argument and returns Unit.
        GetPredictorPromosUseCase(PlaylistUseCase(playlistRepositoryProvider.get()), PredictorPromoMapper(object : UriHandler {
            override fun openUri(uri: String) = Unit
        }))
    }

    // Video player: playlists and the video platform's playback API.
    // The stories SDK's state (its widget on the home feed asks whether the SDK is started).
    val storytellerRepositoryProvider: Provider<com.calvodex.formulae.storyteller_domain.repository.StorytellerRepository> =
        Provider { com.calvodex.formulae.storyteller_data.repository.StorytellerRepositoryImpl() }

    /**
     * This singleton sits over the same video and playlist repositories that the CMS use cases
     * read, plus the shared ServiceUrls and HTTP client.
     */
    val videoPlayerRepositoryProvider: Provider<VideoPlayerRepository> = singleton {
        VideoPlayerDataModule.provideVideoPlayerRepository(
            videoRepositoryProvider.get(), playlistRepositoryProvider.get(), serviceUrlsProvider.get(), httpClientProvider.get(),
        )
    }

    // The tracker the activities are injected with.
    fun createAnalyticsTracker(): AnalyticsTracker =
        AnalyticsTracker(firebaseAnalyticsServiceProvider.get(), eventTrackerProvider.get(), facebookAnalyticsServiceProvider.get())

    // One retained component per activity instance, kept across configuration changes by Hilt's
    // ActivityRetainedComponentManager.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // Set once per builder; calling build() without it fails checkNotNull with
            // IllegalStateException.
            private var savedStateHandleHolder: SavedStateHandleHolder? = null

            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) =
                apply { savedStateHandleHolder = holder }

            // Each build() returns a new ActivityComponentBuilder tied to this AppComponent.
            override fun build() = ActivityComponentBuilder(this@AppComponent, checkNotNull(savedStateHandleHolder))
        }

    /**
     * Each call gives a new builder, and nothing about the service is kept.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            // Ignores the service and returns the same builder, so build() does the same thing for
            // every service.
            override fun service(service: android.app.Service) = this

            // Every build() gives a new ServiceCImpl that holds only this AppComponent.
            override fun build(): ServiceComponent = ServiceCImpl(this@AppComponent)
        }

    /** Injects the services that extend a hand-written Hilt base. */
    class ServiceCImpl(val appComponent: AppComponent) :
        ServiceComponent,
        GeneratedComponent,
        MessagingServiceInjector,
        com.calvodex.formulae.drivers_radio.service.DriverRadioServiceEntryPoint {

        // The radio session service shares the one selection use case with the radio screens.
        override fun inject(radioService: com.calvodex.formulae.drivers_radio.service.DriverRadioService) {
            // actualDriverRadioUseCaseProvider is a singleton(...) binding, so repeated injections
            // return the same object.
            radioService.actualDriverRadioUseCase = appComponent.actualDriverRadioUseCaseProvider.get()
        }

        override fun inject(service: FormulaEMessagingService) {
            // This is the singleton dispatcher provider, the same object every other reader of
            // commonDataDProvider gets.
            service.dispatcherProvider = appComponent.commonDataDProvider.get()
            // Creates a new DeepLinkParser from the push notifications package on each injection.
            // The main activity's parser is a different class that takes ServiceUrls.
            service.firebaseDeeplinkHandler = DeepLinkParser()
        }
    }
}
