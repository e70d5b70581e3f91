/*
 * Serves two race-level lookups: the race's zones from the zones repository, and the race's events
 * of location type EVENT from the events repository. Each one runs its fetch on the subscribe
 * scheduler and delivers the results or an error to the caller's consumers on the observe
 * scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.Zone
import com.calvodex.domain.extensions.subscribeWithCallbacks
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.EventsRepository
import com.calvodex.domain.repositories.ZonesRepository

class GetZonesUseCase(
  private val zonesRepository: ZonesRepository,
  private val eventsRepository: EventsRepository,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  fun subscribe(
    raceId: String,
    onZonesFetched: Consumer<List<Zone>>,
    onZonesFetchingError: Consumer<Throwable>
  ): Disposable {
    return zonesRepository.getZones(raceId)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeWithCallbacks(onZonesFetched, onZonesFetchingError)
  }

  fun subscribeWithOpeningTimes(
    raceId: String,
    onZonesDataFetched: Consumer<List<Event>>,
    onZonesDataFetchingError: Consumer<Throwable>
  ): Disposable {
    // Only the location type is fixed here. Zone and location filter are passed as null, so this
    // method requests no zone or filter narrowing and does no zone filtering of its own.
    return eventsRepository.getEvents(raceId, LocationType.EVENT, null, null)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeWithCallbacks(onZonesDataFetched, onZonesDataFetchingError)
  }
}
