package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.Zone
import extensions.subscribeWithCallbacks
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.EventsRepository
import repositories.ZonesRepository

class GetZonesUseCase(
  private val zonesRepository: ZonesRepository,
  private val eventsRepository: EventsRepository,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  /**
   * Returns the zones for raceId only. eventsRepository is not used here.
   */
  fun subscribe(
    raceId: String,
    onZonesFetched: g_2<List<Zone>>,
    onZonesFetchingError: g_2<Throwable>
  ): b_2 {
    return zonesRepository.getZones(raceId)
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .subscribeWithCallbacks(onZonesFetched, onZonesFetchingError)
  }

  /**
   * Despite the name, this reads events rather than zones: only those of the EVENT location type
   * for raceId, with no zone or location filter.
   */
  fun subscribeWithOpeningTimes(
    raceId: String,
    onZonesDataFetched: g_2<List<Event>>,
    onZonesDataFetchingError: g_2<Throwable>
  ): b_2 {
    return eventsRepository.getEvents(raceId, LocationType.EVENT, null, null)
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .subscribeWithCallbacks(onZonesDataFetched, onZonesDataFetchingError)
  }
}
