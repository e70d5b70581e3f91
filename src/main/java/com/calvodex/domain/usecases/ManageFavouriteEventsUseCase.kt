/*
 * Reads and changes a race's favourite events through the favourite events repository. The two
 * subscribe methods deliver results to the caller's consumer on the observe scheduler and return a
 * Disposable. Insert and delete start their write and return nothing, so the caller can neither
 * cancel them nor learn the outcome.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.FavouriteEventsRepository

class ManageFavouriteEventsUseCase(
  private val favouriteEventsRepository: FavouriteEventsRepository,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  fun subscribeFavouriteEvents(
    raceId: String,
    onEventsFetched: Consumer<List<Event>>
  ): Disposable {
    // The empty error consumer absorbs failures so that RxJava does not route them to its global
    // error handler. On a failure, the caller's consumer simply receives nothing.
    return favouriteEventsRepository.getFavouriteEventsForRace(raceId)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribe(onEventsFetched, Consumer<Throwable> { })
  }

  fun subscribeIsEventFavourite(
    eventId: String,
    onEventsFetched: Consumer<Boolean>
  ): Disposable {
    return favouriteEventsRepository.isEventFavorite(eventId)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribe(onEventsFetched, Consumer<Throwable> { })
  }

  fun insert(
    favouriteEvent: Event,
    raceId: String
  ) {
    favouriteEventsRepository.insertFavouriteEvent(favouriteEvent, raceId)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribe({ }, { })
  }

  fun delete(
    favouriteEvent: Event
  ) {
    favouriteEventsRepository.deleteFavouriteEvent(favouriteEvent)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribe({ }, { })
  }
}
