/*
 * Supplies the events of a race, optionally narrowed by location type, zone and location filter,
 * by merging the cached list with the service response through the shared BaseRepository list
 * helper. The same four criteria are passed to the cache lookup, the remote query and the tag
 * builder, so a change to one filter parameter must be carried through all three. No strategy is
 * passed, so the helper's default applies.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.EventsService
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.Zone
import com.calvodex.domain.repositories.EventsRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class EventsRepositoryImpl(
    private val eventsService: EventsService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), EventsRepository {

    override fun getEvents(
        raceId: String,
        locationType: LocationType?,
        zone: Zone?,
        locationFilter: LocationFilter?,
    ): Flowable<List<Event>> {
        // The service receives plain string fields (typeName, zoneTypeName, location) rather than
        // the domain objects, while the cache and tag get the objects themselves; a null filter is
        // passed on as null.
        return Flowable.create(processCacheAndResponseForList(
            cacheSource = cacheStore.getEvents(raceId = raceId,
                locationType = locationType,
                zone = zone,
                locationFilter = locationFilter),
            responseSource = eventsService.getEvents(raceId = raceId,
                locationType = locationType?.typeName,
                zone = zone?.zoneTypeName,
                locationFilter = locationFilter?.location),
            tag = AboutMapper.eventsTag(
                raceId = raceId,
                locationType = locationType,
                zone = zone,
                locationFilter = locationFilter
            )
        ), BackpressureStrategy.BUFFER)
    }
}
