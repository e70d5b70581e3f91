/*
 * Wires the older screens by hand. Shared infrastructure (an HTTP cache, one Retrofit, the
 * preferences, one CacheStore and most repositories) is built lazily, once per component. Use
 * cases and most view models are built anew on each call, so two screens get separate instances
 * unless a lazy property ties them together, as with the shared races view model. Each inject
 * overload writes ready objects into the public fields of one screen type. Screens reach the
 * component through FormEApplication.appComponent, which goes through of(). Nothing is built until
 * first asked for.
 */
package com.calvodex.formulae.common.ui.di

import android.app.Application
import com.calvodex.data.cache.CacheStore
import com.calvodex.data.remote.services.ApiServices
import com.calvodex.data.remote.services.DriversService
import com.calvodex.data.remote.services.LanguagesService
import com.calvodex.data.remote.services.PushRegistrationService
import com.calvodex.data.remote.services.RacesService
import com.calvodex.data.remote.services.TranslationsService
import com.calvodex.data.repositories.DriversRepositoryImpl
import com.calvodex.data.repositories.LanguagesRepositoryImpl
import com.calvodex.data.repositories.PushRegistrationRepositoryImpl
import com.calvodex.data.repositories.RaceRepositoryImpl
import com.calvodex.data.repositories.TranslationsRepositoryImpl
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import com.calvodex.domain.usecases.GetRadioUseCase
import com.calvodex.domain.usecases.PushRegistrationUseCase
import com.calvodex.domain.usecases.StoredActiveChampionshipUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.base.TranslationsManager
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.data.remote.services.TeamsService
import com.calvodex.data.repositories.TeamsRepositoryImpl
import com.calvodex.domain.usecases.GetTeamsUseCase
import com.calvodex.formulae.features.championship.teams.TeamsFragment
import com.calvodex.formulae.features.championship.teams.TeamsViewModel
import com.calvodex.formulae.features.race.watch.WatchFragment
import com.calvodex.formulae.features.race.watch.WatchViewModel
import com.calvodex.data.remote.services.AboutService
import com.calvodex.data.remote.services.ContentService
import com.calvodex.data.repositories.AboutRepositoryImpl
import com.calvodex.data.repositories.EVIllageWelcomeRepositoryImpl
import com.calvodex.domain.usecases.GetAboutUseCase
import com.calvodex.domain.usecases.GetEVillageWelcomeUseCase
import com.calvodex.formulae.features.championship.teams.driverdetails.DriverDetailsFragment
import com.calvodex.formulae.features.championship.teams.driverdetails.DriverDetailsViewModel
import com.calvodex.formulae.features.championship.whatsformulae.about.AboutFragment
import com.calvodex.formulae.features.championship.whatsformulae.about.AboutViewModel
import com.calvodex.formulae.features.evillage.about.EVillageAboutFragment
import com.calvodex.formulae.features.evillage.about.EVillageAboutViewModel
import com.calvodex.data.remote.services.RaceSessionsService
import com.calvodex.data.repositories.RaceSessionsRepositoryImpl
import com.calvodex.domain.usecases.GetRaceSessionsUseCase
import com.calvodex.formulae.features.championship.races.calendarresults.CalendarResultsFragment
import com.calvodex.formulae.features.championship.races.calendarresults.CalendarResultsViewModel
import com.calvodex.formulae.features.radio.RadioActivity
import com.calvodex.formulae.features.radio.RadioFragment
import com.calvodex.formulae.features.radio.RadioViewModel
import com.calvodex.formulae.features.radio.list.RadioListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The older version's component: builds its services, repositories and use cases by hand
 * (no annotation processing), one per application.
 */
class OlderAppComponent(private val application: Application) {

    /**
     * Responses are cached on disk under cacheDir/api, capped at 10L * 1024 * 1024 = 10,485,760
     * bytes (10 MiB). The Long literal keeps the product a Long. The same cache object is also
     * handed to the translations repository.
     */
    private val okHttpCache: Cache by lazy { Cache(File(application.cacheDir, "api"), 10L * 1024 * 1024) }

    /**
     * One Retrofit serves every service below. It is created on first use from an OkHttp client
     * with that cache, the ApiServices Gson converter and the RxJava 2 call adapter factory.
     */
    private val retrofit: Retrofit by lazy {
        ApiServices.retrofit(
            OkHttpClient.Builder().cache(okHttpCache).build(),
            GsonConverterFactory.create(ApiServices.gson()),
            RxJava2CallAdapterFactory.create()
        )
    }

    /**
     * The service is lazy and shared, while the use case around it is built anew on each
     * pushRegistrationUseCase call.
     */
    private val pushRegistrationService: PushRegistrationService by lazy {
        retrofit.create(PushRegistrationService::class.java)
    }

    /**
     * The preferences, the CacheStore and the stored-value use cases are single objects per
     * component, so every repository and view model built here gets the same instances.
     */
    private val preferences by lazy { AppPreferences(application) }
    private val cacheStore by lazy { CacheStore() }
    private val storedActiveRaceUseCase by lazy { StoredActiveRaceUseCase(preferences) }
    private val storedActiveChampionshipUseCase by lazy { StoredActiveChampionshipUseCase(preferences) }
    private val storedLanguageUseCase by lazy { StoredLanguageUseCase(preferences) }

    /**
     * Each repository takes a service from the shared Retrofit plus the shared CacheStore. Being
     * lazy, each is built once, on the first injection that reads it, wherever it is declared in
     * this class.
     */
    private val driversRepository by lazy { DriversRepositoryImpl(retrofit.create(DriversService::class.java), cacheStore) }
    private val raceRepository by lazy {
        RaceRepositoryImpl(retrofit.create(RacesService::class.java), cacheStore, storedActiveRaceUseCase)
    }
    /**
     * Only the translations repository also gets okHttpCache, the same instance the HTTP client
     * writes to.
     */
    private val translationsRepository by lazy {
        TranslationsRepositoryImpl(retrofit.create(TranslationsService::class.java), cacheStore, okHttpCache)
    }
    private val languagesRepository by lazy { LanguagesRepositoryImpl(retrofit.create(LanguagesService::class.java), cacheStore) }

    /**
     * This is a function, not a property: each call returns a new use case over the shared
     * repositories, given the io and main-thread schedulers.
     */
    private fun fetchTranslationsUseCase() = FetchTranslationsUseCase(
        translationsRepository, languagesRepository, storedLanguageUseCase, Schedulers.io(), AndroidSchedulers.mainThread()
    )

    /**
     * Each call builds a new radio use case, so RadioActivity and RadioFragment each end up with
     * their own.
     */
    private fun getRadioUseCase() = GetRadioUseCase(
        driversRepository, raceRepository, storedActiveRaceUseCase, storedActiveChampionshipUseCase,
        Schedulers.io(), AndroidSchedulers.mainThread()
    )

    /** The app's translations, fetched once when first asked for. */
    private val translationsManager by lazy { TranslationsManager(fetchTranslationsUseCase()).also { it.load() } }

    /**
     * Public; each call wraps the one lazy service in a new repository and use case.
     */
    fun pushRegistrationUseCase(): PushRegistrationUseCase =
        PushRegistrationUseCase(PushRegistrationRepositoryImpl(pushRegistrationService))

    /**
     * The activity gets translationsManager, which is one object per component, while its radio
     * view model is its own.
     */
    fun inject(activity: RadioActivity) {
        activity.translationsManager = translationsManager
        activity.viewModel = RadioViewModel(getRadioUseCase(), preferences)
    }

    fun inject(fragment: RadioFragment) {
        fragment.viewModel = RadioViewModel(getRadioUseCase(), preferences)
        // Unlike the activity, the fragment gets a new TranslationsViewModel. It still starts with
        // the translations last fetched by any screen, because lastFetched lives in that class's
        // companion.
        fragment.translation = TranslationsViewModel(fetchTranslationsUseCase())
    }

    /**
     * This is declared after its first use site but is still lazy, so it is built when the teams
     * or standings injection first reads it.
     */
    private val teamsRepository by lazy { TeamsRepositoryImpl(retrofit.create(TeamsService::class.java), cacheStore) }

    fun inject(fragment: WatchFragment) {
        fragment.viewModel = WatchViewModel(storedLanguageUseCase)
    }

    fun inject(fragment: TeamsFragment) {
        fragment.viewModel = TeamsViewModel(
            GetTeamsUseCase(teamsRepository, storedActiveChampionshipUseCase, Schedulers.io(), AndroidSchedulers.mainThread())
        )
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    private val aboutRepository by lazy { AboutRepositoryImpl(retrofit.create(AboutService::class.java), cacheStore) }
    private val eVillageWelcomeRepository by lazy {
        EVIllageWelcomeRepositoryImpl(retrofit.create(ContentService::class.java), cacheStore)
    }

    fun inject(fragment: AboutFragment) {
        fragment.viewModel = AboutViewModel(GetAboutUseCase(aboutRepository, Schedulers.io(), AndroidSchedulers.mainThread()))
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    fun inject(fragment: EVillageAboutFragment) {
        fragment.viewModel = EVillageAboutViewModel(
            GetEVillageWelcomeUseCase(eVillageWelcomeRepository, Schedulers.io(), AndroidSchedulers.mainThread()),
            storedActiveRaceUseCase
        )
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    fun inject(fragment: DriverDetailsFragment) {
        fragment.viewModel = DriverDetailsViewModel(storedActiveChampionshipUseCase)
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    private val raceSessionsRepository by lazy {
        RaceSessionsRepositoryImpl(retrofit.create(RaceSessionsService::class.java), cacheStore)
    }

    /**
     * The calendar and the race results view models read the same shared repositories through
     * separate GetRaceSessionsUseCase objects.
     */
    fun inject(fragment: CalendarResultsFragment) {
        fragment.viewModel = CalendarResultsViewModel(GetRaceSessionsUseCase(
            raceSessionsRepository, driversRepository, storedActiveChampionshipUseCase, Schedulers.io(), AndroidSchedulers.mainThread()
        ))
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    fun inject(fragment: RadioListFragment) {
        fragment.translationViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    /**
     * The map, zones and events repositories are component-wide. zonesRepository and
     * eventsRepository also feed the zones, event list and My Day use cases.
     */
    private val mapRepository by lazy {
        com.calvodex.data.repositories.MapRepositoryImpl(retrofit.create(com.calvodex.data.remote.services.MapService::class.java), cacheStore)
    }
    private val zonesRepository by lazy {
        com.calvodex.data.repositories.ZonesRepositoryImpl(retrofit.create(com.calvodex.data.remote.services.ZonesService::class.java), cacheStore)
    }
    private val eventsRepository by lazy {
        com.calvodex.data.repositories.EventsRepositoryImpl(retrofit.create(com.calvodex.data.remote.services.EventsService::class.java), cacheStore)
    }
    /**
     * The filters repository takes no service or cache. The same instance goes to both map use
     * cases, so they work on one object.
     */
    private val mapFiltersRepository by lazy { com.calvodex.data.repositories.MapFiltersRepositoryImpl() }

    fun inject(activity: com.calvodex.formulae.features.map.MapActivity) {
        activity.viewModel = mapstate.MapViewModel(
            com.calvodex.domain.usecases.GetMapDataUseCase(
                mapRepository, zonesRepository, eventsRepository, mapFiltersRepository, Schedulers.io(), AndroidSchedulers.mainThread()
            ),
            com.calvodex.domain.usecases.GetMapCenterPointUseCase(Schedulers.io(), AndroidSchedulers.mainThread()),
            com.calvodex.domain.usecases.ManageMapFiltersUseCase(mapFiltersRepository, Schedulers.io(), AndroidSchedulers.mainThread()),
            storedActiveRaceUseCase
        )
        activity.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
        // The map activity reads the shared preferences directly through prefsStore.
        activity.prefsStore = preferences
    }

    /**
     * Each call builds a new view model, so the qualification, race results and results fragments
     * each get their own over the same repositories.
     */
    private fun raceResultsViewModel() = results.RaceResultsViewModel(
        GetRaceSessionsUseCase(
            raceSessionsRepository, driversRepository, storedActiveChampionshipUseCase, Schedulers.io(), AndroidSchedulers.mainThread()
        ),
        storedActiveRaceUseCase
    )

    fun inject(fragment: com.calvodex.formulae.features.race.RaceQualificationFragment) {
        fragment.viewModel = raceResultsViewModel()
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    fun inject(fragment: com.calvodex.formulae.features.race.RaceResultsFragment) {
        fragment.viewModel = raceResultsViewModel()
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    /**
     * tvm() builds a new TranslationsViewModel per call. io and main are getters, evaluated again
     * on each use.
     */
    private fun tvm() = TranslationsViewModel(fetchTranslationsUseCase())
    private val io get() = Schedulers.io()
    private val main get() = AndroidSchedulers.mainThread()
    /**
     * One instance per component is passed to every favourites and race-events use case, so the My
     * Day, event and event list screens all work on the same repository object.
     */
    private val favouriteEventsRepository by lazy { com.calvodex.data.repositories.FavouriteEventsRepositoryImpl() }
    private val championshipsRepository by lazy {
        com.calvodex.data.repositories.ChampionshipsRepositoryImpl(
            retrofit.create(com.calvodex.data.remote.services.ChampionshipsService::class.java), storedActiveChampionshipUseCase, cacheStore
        )
    }
    private val navigationsRepository by lazy {
        com.calvodex.data.repositories.NavigationsRepositoryImpl(
            retrofit.create(com.calvodex.data.remote.services.OffSeasonNavigationsService::class.java), cacheStore
        )
    }
    /**
     * One time-zone use case per component, over the shared preferences.
     */
    private val timezoneLogicUseCase by lazy { com.calvodex.domain.usecases.TimezoneLogicUseCase(preferences) }
    private fun manageFavouriteEventsUseCase() = com.calvodex.domain.usecases.ManageFavouriteEventsUseCase(favouriteEventsRepository, io, main)
    private fun getRaceEventsUseCase() = com.calvodex.domain.usecases.GetRaceEventsUseCase(eventsRepository, favouriteEventsRepository, io, main)
    private fun getActiveRacesUseCase() = com.calvodex.domain.usecases.GetActiveRacesUseCase(
        raceRepository, storedActiveChampionshipUseCase, storedActiveRaceUseCase, io, main
    )
    private fun getActiveChampionshipUseCase() = com.calvodex.domain.usecases.GetActiveChampionshipUseCase(
        championshipsRepository, storedActiveChampionshipUseCase, io, main
    )
    private fun getNavigationItemsUseCase() = com.calvodex.domain.usecases.GetNavigationItemsUseCase(navigationsRepository, io, main)
    /**
     * Each call also builds a new onboarding repository, so unlike most repositories it is not
     * shared.
     */
    private fun onBoardingUseCase() = com.calvodex.domain.usecases.OnBoardingUseCase(
        preferences, com.calvodex.data.repositories.OnBoardingRepositoryImpl(
            retrofit.create(com.calvodex.data.remote.services.OnBoardingService::class.java)
        ), io, main
    )
    /**
     * Each call builds a new HomeViewModel over new navigation and active-race use cases.
     */
    private fun homeViewModel() = d7.HomeViewModel(getNavigationItemsUseCase(), getActiveRacesUseCase())
    /** One races view model for the shell's race tabs and lists, as the screens read it already fetched. */
    private val sharedRacesViewModel by lazy { n6.RacesViewModel(getActiveRacesUseCase()) }
    /**
     * Every call returns that same lazy instance, unlike the other view model helpers here, which
     * build anew.
     */
    private fun racesViewModel() = sharedRacesViewModel
    /**
     * Each call also builds a new news repository over the shared cache, so two content view
     * models never share one.
     */
    private fun getNewsUseCase() = com.calvodex.domain.usecases.GetNewsUseCase(
        com.calvodex.data.repositories.NewsRepositoryImpl(retrofit.create(com.calvodex.data.remote.services.NewsService::class.java), cacheStore),
        io, main
    )

    fun inject(activity: com.calvodex.formulae.features.splash.SplashActivity) {
        activity.viewModel = a8.SplashViewModel(
            getActiveChampionshipUseCase(), getActiveRacesUseCase(), storedActiveRaceUseCase, onBoardingUseCase(),
            // The store's version check is not reachable here: no newer version is reported.
            { i6.UpdateState.NoUpdate }
        )
        activity.translationsViewModel = tvm()
    }

    fun inject(activity: com.calvodex.formulae.features.onboarding.OnBoardingActivity) {
        activity.onBoardingViewModel = onboarding.OnBoardingViewModel(onBoardingUseCase())
        activity.translationsViewModel = tvm()
        // The onboarding activity gets the shared preferences as prefs, besides its view model.
        activity.prefs = preferences
    }

    fun inject(activity: com.calvodex.formulae.features.home.HomeActivity) {
        activity.viewModel = homeViewModel()
        // racesViewModel() is called only to build the shared races view model now; the result is
        // not stored here. Later races screens receive that same instance.
        racesViewModel()
        activity.translationsViewModel = tvm()
        activity.prefs = preferences
        // The first read of translationsManager anywhere starts the component's single
        // translations fetch.
        activity.translationsManager = translationsManager
    }

    fun inject(fragment: com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs) {
        // The fragment reuses its HomeActivity's view model when attached to one, so the tabs and
        // the shell share it. A detached fragment or another host gets a fresh HomeViewModel, so
        // the fragment must be attached before inject for the sharing to hold.
        fragment.homeSharedViewModel = (fragment.activity as? com.calvodex.formulae.features.home.HomeActivity)?.viewModel ?: homeViewModel()
        fragment.translationsViewModel = tvm()
        fragment.raceRefreshTimer = timers.RaceRefreshTimer()
    }

    fun inject(fragment: com.calvodex.formulae.features.championship.races.RacesFragment) {
        fragment.viewModel = racesViewModel()
        fragment.translationsViewModel = tvm()
    }

    fun inject(activity: com.calvodex.formulae.features.championship.races.racedetails.RaceDetailsActivity) {
        // Only translations are injected here; the TranslationsViewModel goes into the field named
        // viewModelFactory.
        activity.viewModelFactory = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.championship.standings.StandingsFragment) {
        // Standings gets a translations use case inside its view model as well as a separate
        // TranslationsViewModel. Both fetch through the same shared repositories.
        fragment.viewModel = com.calvodex.formulae.features.championship.standings.StandingsViewModel(
            GetTeamsUseCase(teamsRepository, storedActiveChampionshipUseCase, io, main),
            com.calvodex.domain.usecases.GetDriversUseCase(driversRepository, storedActiveChampionshipUseCase, io, main),
            fetchTranslationsUseCase(), getActiveChampionshipUseCase(), storedActiveChampionshipUseCase, storedLanguageUseCase
        )
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.championship.teams.teamdetails.TeamDetailsFragment) {
        fragment.viewModel = t6.TeamViewModel(storedActiveChampionshipUseCase)
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.championship.whatsformulae.WhatIsFormulaEFragment) {
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.championship.whatsformulae.partners.PartnersFragment) {
        fragment.viewModel = partners.PartnersViewModel(com.calvodex.domain.usecases.GetPartnersUseCase(
            com.calvodex.data.repositories.PartnersRepositoryImpl(
                retrofit.create(com.calvodex.data.remote.services.PartnersService::class.java), cacheStore
            ), io, main
        ))
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.championship.whatsformulae.rules.RulesFragment) {
        fragment.viewModel = rules.RulesViewModel(com.calvodex.domain.usecases.GetRulesUseCase(
            com.calvodex.data.repositories.RulesRepositoryImpl(
                retrofit.create(com.calvodex.data.remote.services.RulesService::class.java), cacheStore
            ), io, main
        ))
        fragment.translationsViewModel = tvm()
    }

    fun inject(activity: com.calvodex.formulae.features.eventdetails.EventDetailsActivity) {
        activity.viewModel = viewmodels.EventDetailsViewModel(manageFavouriteEventsUseCase(), timezoneLogicUseCase)
        activity.translationsViewModel = tvm()
        // Each event screen gets a new AlarmDelegate built on the Application object rather than
        // on the activity.
        activity.alarmDelegate = alarms.AlarmDelegate(application)
    }

    fun inject(activity: com.calvodex.formulae.features.eventdetails.eventlist.EventsListActivity) {
        activity.viewModel = eventslist.EventsListViewModel(
            getRaceEventsUseCase(), storedActiveRaceUseCase, timezoneLogicUseCase, manageFavouriteEventsUseCase()
        )
        activity.translationsViewModel = tvm()
        activity.alarmDelegate = alarms.AlarmDelegate(application)
    }

    fun inject(fragment: com.calvodex.formulae.features.evillage.facilities.FacilitiesFragment) {
        fragment.viewModel = facilities.FacilitiesViewModel(getRaceEventsUseCase(), storedActiveRaceUseCase)
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.evillage.zones.ZonesFragment) {
        fragment.viewModel = zones.ZonesViewModel(
            com.calvodex.domain.usecases.GetZonesUseCase(zonesRepository, eventsRepository, io, main),
            storedActiveRaceUseCase, timezoneLogicUseCase
        )
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.more.settings.SettingsFragment) {
        // Settings gets the shared preferences and stored-language use case directly. Its My Day
        // schedule view model is its own, separate from the one MyDayScheduleFragment receives.
        fragment.prefs = preferences
        fragment.storedLanguageUseCase = storedLanguageUseCase
        fragment.viewModel = settingsmodel.SettingsViewModel(
            getActiveRacesUseCase(), storedActiveRaceUseCase,
            com.calvodex.domain.usecases.GetLanguagesUseCase(languagesRepository, io, main),
            storedLanguageUseCase, fetchTranslationsUseCase(), timezoneLogicUseCase
        )
        fragment.translationsViewModel = tvm()
        fragment.myDayScheduleViewModel = myDayScheduleViewModel()
    }

    private fun myDayScheduleViewModel() =
        viewmodels.MyDayScheduleViewModel(getRaceEventsUseCase(), timezoneLogicUseCase, manageFavouriteEventsUseCase())

    fun inject(fragment: com.calvodex.formulae.features.myday.favourites.MyDayFavouritesFragment) {
        fragment.viewModel = myday.MyDayFavouritesViewModel(manageFavouriteEventsUseCase(), timezoneLogicUseCase)
        fragment.translationsViewModel = tvm()
        fragment.alarmDelegate = alarms.AlarmDelegate(application)
    }

    fun inject(fragment: com.calvodex.formulae.features.myday.schedule.MyDayScheduleFragment) {
        fragment.viewModel = myDayScheduleViewModel()
        fragment.translationsViewModel = tvm()
        fragment.alarmDelegate = alarms.AlarmDelegate(application)
    }

    fun inject(fragment: com.calvodex.formulae.features.news.NewsFragment) {
        fragment.newsViewModel = com.calvodex.formulae.features.news.NewsViewModel(getNavigationItemsUseCase())
        fragment.translationsViewModel = tvm()
        // The news screen and each content page build a content view model of their own, each over
        // a new news repository.
        fragment.newsContentModel = n7.ContentViewModel(getNewsUseCase())
    }

    fun inject(fragment: com.calvodex.formulae.features.news.content.NewsContentFragment) {
        fragment.translationsViewModel = tvm()
        fragment.contentViewModel = n7.ContentViewModel(getNewsUseCase())
        // The page shares the newsViewModel of its parent NewsFragment when nested in one;
        // otherwise it gets a new NewsViewModel. For sharing, the parent must be injected before
        // this page.
        fragment.parenNewsViewModel = (fragment.parentFragment as? com.calvodex.formulae.features.news.NewsFragment)?.newsViewModel
            ?: com.calvodex.formulae.features.news.NewsViewModel(getNavigationItemsUseCase())
    }

    fun inject(fragment: com.calvodex.formulae.features.news.content.VideoListFragment) {
        fragment.viewModel = viewmodels.VideoListViewModel(getNavigationItemsUseCase())
    }

    /**
     * internal, so only this module can call it. Like news, it builds its repository anew on each
     * call.
     */
    internal fun inject(fragment: com.calvodex.formulae.features.offseason.welcome.OffSeasonWelcomeFragment) {
        fragment.viewModel = o7.OffSeasonWelcomeViewModel(com.calvodex.domain.usecases.GetOffSeasonWelcomeUseCase(
            com.calvodex.data.repositories.OffSeasonWelcomeRepositoryImpl(
                retrofit.create(com.calvodex.data.remote.services.OffSeasonWelcomeService::class.java), cacheStore
            ), io, main
        ))
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.race.RaceFragment) {
        fragment.translationsViewModel = tvm()
        // The race, past races and upcoming races fragments all get the single shared races view
        // model.
        fragment.racesViewModel = racesViewModel()
    }

    fun inject(fragment: com.calvodex.formulae.features.race.past.PastRacesFragment) {
        fragment.viewModel = racesViewModel()
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.race.upcoming.UpcomingRacesFragment) {
        fragment.viewModel = racesViewModel()
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.race.results.ResultsFragment) {
        fragment.viewModel = raceResultsViewModel()
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.race.trackguide.TrackGuideFragment) {
        fragment.viewModel = raceguide.TrackGuideViewModel(getActiveRacesUseCase(), storedLanguageUseCase)
        fragment.translationsViewModel = tvm()
    }

    fun inject(fragment: com.calvodex.formulae.features.race.welcome.RaceWelcomeFragment) {
        fragment.viewModel = viewmodels.RaceViewModel(getActiveRacesUseCase(), storedLanguageUseCase)
        fragment.translationsViewModel = tvm()
    }

    companion object {
        @Volatile
        private var instance: OlderAppComponent? = null

        /**
         * The unsynchronised read returns the stored component only when it was built for this
         * same Application object, compared by identity. Otherwise the lock is taken and the check
         * repeated, so two threads cannot both build one. A component for a different Application
         * replaces the stored one.
         */
        fun of(application: Application): OlderAppComponent =
            instance?.takeIf { it.application === application } ?: synchronized(this) {
                instance?.takeIf { it.application === application }
                    ?: OlderAppComponent(application).also { instance = it }
            }
    }
}

/** How the older screens reach their component: `(application as FormEApplication).appComponent`. */
val FormEApplication.appComponent: OlderAppComponent
    get() = OlderAppComponent.of(this)
