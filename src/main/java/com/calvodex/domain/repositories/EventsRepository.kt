/*
 * Declares a race's events, filtered by optional domain types, any of which may be null.
 * EventsService takes the same three filters as nullable strings.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.Zone
import io.reactivex.Flowable

interface EventsRepository {
    fun getEvents(
        raceId: String,
        locationType: LocationType?,
        zone: Zone?,
        locationFilter: LocationFilter?,
    ): Flowable<List<Event>>
}
