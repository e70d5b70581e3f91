package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.FavouriteEventsRepository

class ManageFavouriteEventsUseCase(
  private val favouriteEventsRepository: FavouriteEventsRepository,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  /**
   * Unlike the other use cases, this takes no error callback.
   */
  fun subscribeFavouriteEvents(
    raceId: String,
    onEventsFetched: g_2<List<Event>>
  ): b_2 {
    return favouriteEventsRepository.getFavouriteEventsForRace(raceId)
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .B(onEventsFetched)
  }

  /**
   * Reports whether eventId is stored as a favourite. No raceId is needed for this lookup.
   */
  fun subscribeIsEventFavourite(
    eventId: String,
    onEventsFetched: g_2<Boolean>
  ): b_2 {
    return favouriteEventsRepository.isEventFavorite(eventId)
      .u(subscribeOnScheduler)
      .n(observeOnScheduler)
      .r(onEventsFetched)
  }

  /**
   * Returns Unit, so callers cannot observe when the insert finishes or whether it failed. delete
   * behaves the same way.
   */
  fun insert(
    favouriteEvent: Event,
    raceId: String
  ) {
    favouriteEventsRepository.insertFavouriteEvent(favouriteEvent, raceId)
      .i(subscribeOnScheduler)
      .d(observeOnScheduler)
      .e()
  }

  fun delete(
    favouriteEvent: Event
  ) {
    favouriteEventsRepository.deleteFavouriteEvent(favouriteEvent)
      .i(subscribeOnScheduler)
      .d(observeOnScheduler)
      .e()
  }
}
