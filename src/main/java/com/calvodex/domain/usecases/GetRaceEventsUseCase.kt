/*
 * Fetches a race's events and marks which ones are favourites. The race's favourites stream drives
 * the pipeline: each list it emits starts a fetch of the race's events through flatMap. The events
 * are optionally narrowed to one zone, then flagged against that favourites list and passed to the
 * success consumer. An error from either repository goes to the error consumer.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.Zone
import com.calvodex.domain.models.flagFavouriteEvents
import com.calvodex.domain.extensions.subscribeWithCallbacks
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.EventsRepository
import com.calvodex.domain.repositories.FavouriteEventsRepository

class GetRaceEventsUseCase(
  private val eventsRepository: EventsRepository,
  private val favouriteEventsRepository: FavouriteEventsRepository,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  fun subscribe(
    raceId: String,
    locationType: LocationType? = null,
    zone: Zone? = null,
    locationFilter: LocationFilter? = null,
    onEventsFetched: Consumer<List<Event>>,
    onEventsFetchingError: Consumer<Throwable>
  ): Disposable {
    // The inner events stream needs its own subscribeOn because flatMap subscribes to it on the
    // observe scheduler, where the favourites arrive. When a zone is given, an event with a null
    // zone is dropped unless the requested zone's displayName is also null.
    return favouriteEventsRepository.getFavouriteEventsForRace(raceId)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .flatMap { favourites ->
        eventsRepository.getEvents(raceId, locationType, zone, locationFilter)
          .map { events ->
            if (zone != null) events
              .filter { it.zone?.displayName == zone.displayName }
              .flagFavouriteEvents(favourites)
            else events.flagFavouriteEvents(favourites)
          }
          .subscribeOn(subscribeOnScheduler)
          .observeOn(observeOnScheduler)
      }
      .subscribeWithCallbacks(onEventsFetched, onEventsFetchingError)
  }
}
