/*
 * Runs the real repository implementations and stored-value use cases against fake Retrofit
 * services whose answers a test can swap between calls. The tests check how each repository
 * combines network answers, the on-disk cache and stored preferences. The Paper books are wiped
 * before each test, but the preferences are not wiped here. Blocking calls and test observers keep
 * every check synchronous.
 */
package com.calvodex.data.repositories

import androidx.test.core.app.ApplicationProvider
import com.calvodex.data.cache.CacheStore
import com.calvodex.data.remote.models.ChampionshipRemote
import com.calvodex.data.remote.models.EventRemote
import com.calvodex.data.remote.models.LanguageRemote
import com.calvodex.data.remote.models.NewsRemote
import com.calvodex.data.remote.models.RaceRemote
import com.calvodex.data.remote.models.RaceSessionRemote
import com.calvodex.data.remote.models.RuleRemote
import com.calvodex.data.remote.services.ApiServices
import com.calvodex.data.remote.services.ChampionshipsService
import com.calvodex.data.remote.services.LanguagesService
import com.calvodex.data.remote.services.NewsService
import com.calvodex.data.remote.services.RaceSessionsService
import com.calvodex.data.remote.services.RacesService
import com.calvodex.data.remote.services.RulesService
import com.calvodex.domain.exceptions.NoContentException
import com.calvodex.domain.exceptions.UnexpectedException
import com.calvodex.domain.models.ChampionshipStatusType
import com.calvodex.domain.models.Language
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.repositories.LanguagesRepository
import com.calvodex.domain.repositories.TranslationsRepository
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.domain.usecases.StoredActiveChampionshipUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoryRulesTest {
    private val gson = ApiServices.gson()
    /**
     * The preferences live on the Robolectric application context.
     */
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext<android.content.Context>())
    private val cache = CacheStore()

    /**
     * The function is reified, so each call site's target type picks the class Gson parses into.
     */
    private inline fun <reified T> json(s: String): T = gson.fromJson(s, T::class.java)
    private fun <T> ok(body: T): Observable<Response<T>> = Observable.just(Response.success(body))
    /**
     * A successful response with status 204 and no body.
     */
    private fun <T> noContent(): Observable<Response<T>> = Observable.just(Response.success<T>(204, null))

    @Before fun clearCache() {
        // Destroying both books before each test keeps a cache filled in one test from answering
        // another test's offline fallback.
        RxPaperBook.with(CacheStore.BOOK).destroy().blockingAwait()
        RxPaperBook.with(FavouriteEventsRepositoryImpl.BOOK).destroy().blockingAwait()
    }

    @Test fun championshipsTakeFirstActiveElseOffSeasonPlaceholder() {
        // The fake service reads this variable on every call, so reassigning it sets the next
        // answer.
        var remote = listOf<ChampionshipRemote>()
        val service = object : ChampionshipsService { override fun championships() = ok(remote) }
        val stored = StoredActiveChampionshipUseCase(prefs)
        val repository = ChampionshipsRepositoryImpl(service, stored, cache)

        remote = listOf(json("""{"id":"c9","status":"Past"}"""), json("""{"id":"c10","championshipNo":10,"status":"Active"}"""),
            json("""{"id":"c11","status":"Active"}"""))
        // The first Active entry in list order wins, so c10 is taken over c11. Its id and number
        // are written to the stored preferences.
        assertEquals("c10", repository.getChampionships().blockingGet().id)
        assertEquals("c10", stored.getChampionshipId())
        assertEquals(10, stored.getChampionshipNumber())

        remote = listOf(json("""{"id":"c11","status":"Future"}"""))
        // With no Active entry, an OFF_SEASON placeholder numbered -1 comes back and the stored
        // championship id is emptied. An empty list is an error instead.
        val placeholder = repository.getChampionships().blockingGet()
        assertEquals(ChampionshipStatusType.OFF_SEASON to -1, placeholder.status to placeholder.championshipNumber)
        assertEquals("", stored.getChampionshipId())

        remote = emptyList()
        repository.getChampionships().test().assertError(UnexpectedException::class.java)
    }

    @Test fun networkStrategyFallsBackToCacheAndRejectsNoContent() {
        var response: Observable<Response<List<LanguageRemote>>> = noContent()
        val repository = LanguagesRepositoryImpl(object : LanguagesService { override fun getLanguages() = response }, cache)
        // A 204 is reported as NoContentException rather than as an empty result.
        repository.getAvailableLanguages().test().assertError(NoContentException::class.java)

        response = ok(listOf(LanguageRemote("de", "Deutsch", "de")))
        // This success fills the cache that the offline call below falls back on.
        assertEquals("Deutsch", repository.getAvailableLanguages().blockingGet().single().displayName)

        response = Observable.error(IOException("offline"))
        // On a network error, the list cached by the previous call is returned instead of the
        // error.
        assertEquals("de", repository.getAvailableLanguages().blockingGet().single().name)
    }

    @Test fun cacheAndNetworkEmitsCachedThenOnlyChangedResult() {
        var response = ok(listOf(RuleRemote("r1", "Rule", null, null)))
        val repository = RulesRepositoryImpl(object : RulesService { override fun getRules() = response }, cache)
        // With an empty cache, only the network result is emitted.
        repository.getRules().test().assertValueCount(1).assertComplete()

        // The cached and network lists are now equal, so the cached one is emitted and the
        // unchanged network answer is dropped, giving one value.
        repository.getRules().test().assertValueCount(1).assertComplete()

        response = ok(listOf(RuleRemote("r1", "Rule", null, null), RuleRemote("r2", "Other", null, null)))
        // A changed network list follows the cached one, so two values arrive, and the second
        // holds both rules.
        repository.getRules().test().assertValueCount(2).assertComplete()
            .assertValueAt(1) { it.size == 2 }

        response = Observable.error(IOException("offline"))
        // Offline, the cached list is emitted and the network error does not reach the subscriber.
        repository.getRules().test().assertValueCount(1).assertNoErrors()
    }

    @Test fun currentRaceFallsBackToSeasonRacesAndIsStored() {
        val raceA = json<RaceRemote>("""{"raceId":"a","raceName":"Alpha","sequence":1,"raceCode":"ALP"}""")
        val service = object : RacesService {
            // There are no current races, so the repository has to fall back to the season's race
            // list. A status filter yields nothing here, so only the unfiltered call can supply
            // races.
            override fun getCurrentRaces(championshipId: String) = ok(emptyList<RaceRemote>())
            override fun getRaceDetails(raceId: String) = ok(raceA)
            override fun getRaces(championshipId: String, status: String?) =
                ok(if (status == null) listOf(raceA, json("""{"raceId":"b"}""")) else emptyList())
        }
        val stored = StoredActiveRaceUseCase(prefs)
        // The first race of that list, "a", is chosen and stored.
        val race = RaceRepositoryImpl(service, cache, stored).getCurrentRace("c10").blockingFirst()
        assertEquals("a", race.raceId)
        assertEquals("a", stored.getRaceId())
        // The stored label joins R, the sequence and the race code: sequence 1 and code ALP give
        // "R1 ALP".
        assertEquals("R1 ALP", stored.getRaceSequenceAndCityCode())
    }

    @Test fun raceSessionsAreCachedPerSessionType() {
        var response: Observable<Response<List<RaceSessionRemote>>> = ok(listOf(json("""{"id":"all"}""")))
        val repository = RaceSessionsRepositoryImpl(object : RaceSessionsService {
            override fun getRaceSessions(raceId: String, sessionType: String?) = response
        }, cache)
        // This fills the cache entry for the null session type only.
        assertEquals("all", repository.getRaceSessions("r1", null).blockingFirst().single().id)

        // offline, the race sessions are not answered with the cached sessions of all types
        response = Observable.error(IOException("offline"))
        // Getting no values before the error shows that the RACE request has no cache entry of its
        // own and does not borrow the null-type entry.
        repository.getRaceSessions("r1", "RACE").test().assertNoValues().assertError(IOException::class.java)
        // The null-type entry still answers offline.
        assertEquals("all", repository.getRaceSessions("r1", null).blockingFirst().single().id)
    }

    @Test fun newsPagesByTwentyAndNoContentIsAnError() {
        // Records every take and skip pair requested, including media calls, which the fake routes
        // through getNews.
        val asked = mutableListOf<Pair<Int, Int>>()
        var code = 200
        val service = object : NewsService {
            override fun getNews(take: Int, skip: Int): Single<Response<NewsRemote>> {
                asked += take to skip
                // The response echoes the requested skip, so the skip assertion below checks what
                // was actually sent.
                return Single.just(if (code == 204) Response.success<NewsRemote>(204, null) else Response.success(json("""{"articles":[],"totalCount":45,"skip":$skip,"take":$take}""")))
            }
            override fun getMedia(take: Int, skip: Int) = getNews(take, skip)
        }
        val repository = NewsRepositoryImpl(service, cache)
        // Page 2 at twenty per page asks for take 20 and skip 40.
        assertEquals(40, repository.getNews(2).blockingGet().skip)
        code = 204
        // Page 0 of media asks for skip 0, and its 204 is reported as NoContentException.
        repository.getMedia(0).test().assertError(NoContentException::class.java)
        // The order of the requests confirms both paths and the page arithmetic.
        assertEquals(listOf(20 to 40, 20 to 0), asked)
    }

    @Test fun firstTranslationsFetchStoresTheLocaleLanguage() {
        val languages = object : LanguagesRepository {
            override fun getAvailableLanguages() = Single.just(listOf(Language("en", "English", "en"), Language("de", "Deutsch", "de-de")))
            override fun getAvailableLanguagesEmitCachedFirst() = getAvailableLanguages().toFlowable()
        }
        val translations = object : TranslationsRepository {
            override fun getTranslations(language: String) = Single.just(mapOf("lang" to language))
            override fun getTranslationsFromCache(language: String) = getTranslations(language)
        }
        val stored = StoredLanguageUseCase(prefs)
        // a first start (no language stored) on a German device
        fun firstFetch(repository: TranslationsRepository): List<Map<String, String>> {
            val fetched = mutableListOf<Map<String, String>>()
            // Removing the stored language makes each run a first start.
            prefs.remove("KEY_SELECTED_LANGUAGE")
            // The default locale is German only for this fetch. It is reset in finally, even on
            // failure, so later tests see a US locale.
            Locale.setDefault(Locale.GERMANY)
            try {
                // The trampoline schedulers run the chain on the calling thread, so fetched is
                // filled by the time fetch returns. The error callback rethrows, so a failure
                // fails the test.
                FetchTranslationsUseCase(repository, languages, stored, Schedulers.trampoline(), Schedulers.trampoline())
                    .fetch({ fetched += it }, { throw it })
            } finally {
                Locale.setDefault(Locale.US)
            }
            return fetched
        }
        fun storedLanguage() = listOf(stored.getLanguage(), stored.getLanguageDisplayName(), stored.getLanguageUrlPrefix())

        assertEquals(listOf(mapOf("lang" to "de")), firstFetch(translations))
        // The locale's language is matched among the available ones, and all three stored values
        // come from that entry, including the prefix "de-de".
        assertEquals(listOf("de", "Deutsch", "de-de"), storedLanguage())

        // a locale language with no translations falls back to English, which is asked for and stored
        val noGerman = object : TranslationsRepository by translations {
            // Only the network fetch for de fails; getTranslationsFromCache still comes from the
            // first fake through delegation.
            override fun getTranslations(language: String) =
                if (language == "de") Single.error(NoContentException()) else translations.getTranslations(language)
        }
        assertEquals(listOf(mapOf("lang" to "en")), firstFetch(noGerman))
        // After the fallback, English is stored rather than the locale's language.
        assertEquals(listOf("en", "English", "en"), storedLanguage())
    }

    @Test fun favouritesAreKeptPerRace() {
        // This repository uses its own Paper book, which clearCache wipes.
        val repository = FavouriteEventsRepositoryImpl()
        val event = json<EventRemote>("""{"id":"e1","title":"Parade"}""").toDomain()
        repository.insertFavouriteEvent(event, "r1").blockingAwait()
        // An event inserted under r1 comes back only for r1, tagged with that race id.
        assertEquals(listOf("r1"), repository.getFavouriteEventsForRace("r1").blockingFirst().map { it.raceId })
        assertEquals(0, repository.getFavouriteEventsForRace("r2").blockingFirst().size)
        // Unknown ids and deleted events both read as not favourite.
        assertFalse(repository.isEventFavorite("e2").blockingGet())
        repository.deleteFavouriteEvent(event).blockingAwait()
        assertFalse(repository.isEventFavorite("e1").blockingGet())
    }
}
