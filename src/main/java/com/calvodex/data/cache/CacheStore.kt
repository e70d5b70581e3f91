/*
 * Persists and reads repository results in an RxPaperBook named by BOOK, one entry per key built
 * by AboutMapper. Each typed getter reads a key derived from its arguments, so a save is found by
 * a later read only if it used the same key builder with the same arguments. The generic read and
 * save leave T to the caller; nothing here checks that a stored value has the type it is read as.
 */
package com.calvodex.data.cache

import com.calvodex.domain.models.Content
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.GeoJsonData
import com.calvodex.domain.models.Language
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.NavigationItem
import com.calvodex.domain.models.OffSeasonWelcome
import com.calvodex.domain.models.Partner
import com.calvodex.domain.models.Race
import com.calvodex.domain.models.RaceSession
import com.calvodex.domain.models.Rule
import com.calvodex.domain.models.Team
import com.calvodex.domain.models.Zone
import com.calvodex.mappers.AboutMapper
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Stores the repositories' last results under their cache keys ([AboutMapper]). A read of a key
 * never saved fails, which the repositories treat as "no cache".
 */
open class CacheStore {

    /**
     * A getter, so the book is looked up on every access; every call still goes to the same book
     * name.
     */
    private val book get() = RxPaperBook.with(BOOK)

    /**
     * T is chosen by the caller; reading a key as another type than it was saved with isn't
     * checked here.
     */
    fun <T : Any> read(key: String): Single<T> = book.read(key)

    fun <T : Any> save(model: T, key: String): Completable = book.write(key, model)

    /**
     * cache and get read two different fixed keys, AboutMapper.map() and AboutMapper.cacheKey().
     */
    fun <T : Any> cache(): Single<T> = read(AboutMapper.map())

    fun <T : Any> get(): Single<T> = read(AboutMapper.cacheKey())

    fun getDrivers(championshipId: String): Single<List<Driver>> = read(AboutMapper.driversTag(championshipId))

    fun getTeams(championshipId: String): Single<List<Team>> = read(AboutMapper.teamsCacheKey(championshipId))

    fun getRaces(championshipId: String): Single<List<Race>> = read(AboutMapper.racesCacheKey(championshipId))

    fun getActiveRaces(championshipId: String): Single<List<Race>> =
        read(AboutMapper.activeRacesCacheKey(championshipId))

    fun getRaceDetails(raceId: String): Single<Race> = read(AboutMapper.raceDetailsCacheKey(raceId))

    fun getRaceSessions(raceId: String): Single<List<RaceSession>> = read(AboutMapper.raceSessionsCacheKey(raceId))

    fun getEVillageWelcome(raceId: String): Single<Content> = read(AboutMapper.eVillageWelcomeTag(raceId))

    /**
     * The race and all three filters, each nullable, go to the key builder. The entry returned is
     * the one saved under the key built from those same four values.
     */
    fun getEvents(
        raceId: String,
        locationType: LocationType?,
        zone: Zone?,
        locationFilter: LocationFilter?
    ): Single<List<Event>> = read(AboutMapper.eventsTag(raceId, locationType, zone, locationFilter))

    fun getZones(raceId: String): Single<List<Zone>> = read(AboutMapper.zonesCacheKey(raceId))

    fun getMap(raceId: String): Single<GeoJsonData> = read(AboutMapper.mapTag(raceId))

    fun getAvailableLanguages(): Single<List<Language>> = read(AboutMapper.languagesTag())

    fun getNavigationItems(): Single<List<NavigationItem>> = read(AboutMapper.navigationsTag())

    fun getOffSeasonWelcome(): Single<OffSeasonWelcome> = read(AboutMapper.offSeasonWelcomeTag())

    fun getPartners(): Single<List<Partner>> = read(AboutMapper.partnersTag())

    fun getRules(): Single<List<Rule>> = read(AboutMapper.rulesCacheKey())

    /**
     * Reads by language, but saveTranslations takes its key from the caller. A save is found here
     * only if the caller built that key with AboutMapper.translationsCacheKey and the same
     * language.
     */
    fun getTranslations(language: String): Single<Map<String, String>> =
        read(AboutMapper.translationsCacheKey(language))

    fun saveTranslations(translations: Map<String, String>, key: String): Completable = save(translations, key)

    companion object {
        // The Paper book every read and write of this class uses.
        const val BOOK = "cache"
    }
}
