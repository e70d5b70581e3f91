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

    private val okHttpCache: Cache by lazy { Cache(File(application.cacheDir, "api"), 10L * 1024 * 1024) }

    private val retrofit: Retrofit by lazy {
        ApiServices.retrofit(
            OkHttpClient.Builder().cache(okHttpCache).build(),
            GsonConverterFactory.create(ApiServices.gson()),
            RxJava2CallAdapterFactory.create()
        )
    }

    private val pushRegistrationService: PushRegistrationService by lazy {
        retrofit.create(PushRegistrationService::class.java)
    }

    private val preferences by lazy { AppPreferences(application) }
    private val cacheStore by lazy { CacheStore() }
    private val storedActiveRaceUseCase by lazy { StoredActiveRaceUseCase(preferences) }
    private val storedActiveChampionshipUseCase by lazy { StoredActiveChampionshipUseCase(preferences) }
    private val storedLanguageUseCase by lazy { StoredLanguageUseCase(preferences) }

    private val driversRepository by lazy { DriversRepositoryImpl(retrofit.create(DriversService::class.java), cacheStore) }
    private val raceRepository by lazy {
        RaceRepositoryImpl(retrofit.create(RacesService::class.java), cacheStore, storedActiveRaceUseCase)
    }
    private val translationsRepository by lazy {
        TranslationsRepositoryImpl(retrofit.create(TranslationsService::class.java), cacheStore, okHttpCache)
    }
    private val languagesRepository by lazy { LanguagesRepositoryImpl(retrofit.create(LanguagesService::class.java), cacheStore) }

    private fun fetchTranslationsUseCase() = FetchTranslationsUseCase(
        translationsRepository, languagesRepository, storedLanguageUseCase, Schedulers.io(), AndroidSchedulers.mainThread()
    )

    private fun getRadioUseCase() = GetRadioUseCase(
        driversRepository, raceRepository, storedActiveRaceUseCase, storedActiveChampionshipUseCase,
        Schedulers.io(), AndroidSchedulers.mainThread()
    )

    /** The app's translations, fetched once when first asked for. */
    private val translationsManager by lazy { TranslationsManager(fetchTranslationsUseCase()).also { it.load() } }

    fun pushRegistrationUseCase(): PushRegistrationUseCase =
        PushRegistrationUseCase(PushRegistrationRepositoryImpl(pushRegistrationService))

    fun inject(activity: RadioActivity) {
        activity.translationsManager = translationsManager
        activity.viewModel = RadioViewModel(getRadioUseCase(), preferences)
    }

    fun inject(fragment: RadioFragment) {
        fragment.viewModel = RadioViewModel(getRadioUseCase(), preferences)
        fragment.translation = TranslationsViewModel(fetchTranslationsUseCase())
    }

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

    fun inject(fragment: CalendarResultsFragment) {
        fragment.viewModel = CalendarResultsViewModel(GetRaceSessionsUseCase(
            raceSessionsRepository, driversRepository, storedActiveChampionshipUseCase, Schedulers.io(), AndroidSchedulers.mainThread()
        ))
        fragment.translationsViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    fun inject(fragment: RadioListFragment) {
        fragment.translationViewModel = TranslationsViewModel(fetchTranslationsUseCase())
    }

    companion object {
        @Volatile
        private var instance: OlderAppComponent? = null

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
