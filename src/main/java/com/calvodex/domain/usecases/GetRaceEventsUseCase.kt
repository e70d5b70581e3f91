package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.Zone
import com.calvodex.domain.models.flagFavouriteEvents
import extensions.subscribeWithCallbacks
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.EventsRepository
import repositories.FavouriteEventsRepository

class GetRaceEventsUseCase(
  private val eventsRepository: EventsRepository,
  private val favouriteEventsRepository: FavouriteEventsRepository,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  fun subscribe(
    raceId: String,
    locationType: LocationType? = null,
    zone: Zone? = null,
    locationFilter: LocationFilter? = null,
    onEventsFetched: g_2<List<Event>>,
    onEventsFetchingError: g_2<Throwable>
  ): b_2 {
    // Favourites are loaded first and the events request is built inside the lambda that receives
    // them, so each event list is flagged against those favourites.
    return favouriteEventsRepository.getFavouriteEventsForRace(raceId)
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .m { favourites ->
        eventsRepository.getEvents(raceId, locationType, zone, locationFilter)
          .q { events ->
            if (zone != null) events
              .filter { it.zone?.displayName == zone.displayName }
              .flagFavouriteEvents(favourites)
            else events.flagFavouriteEvents(favourites)
          }
          .G(subscribeOnScheduler)
          .r(observeOnScheduler)
      }
      .subscribeWithCallbacks(onEventsFetched, onEventsFetchingError)
  }
}
