/*
 * Flags which of a given list of events are favourites for a race, using the repository's stream
 * of favourite events. The stream is subscribed on one scheduler and observed on another. Each
 * emission re-flags the same input list, so the caller receives a freshly flagged list every time
 * the repository emits.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.flagFavouriteEvents
import com.calvodex.domain.extensions.subscribeFlowable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.FavouriteEventsRepository

class MarkFavouriteEventsUseCase(
    private val favouriteEventsRepository: FavouriteEventsRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    /**
     * The returned Disposable stops further updates; until it is disposed, onEventsFetched may be
     * called more than once.
     */
    fun markFavouriteEvents(
        raceId: String,
        eventsList: List<Event>,
        onEventsFetched: Consumer<List<Event>>,
        onEventsFetchingError: Consumer<Throwable>
    ): Disposable =
        favouriteEventsRepository
            .getFavouriteEventsForRace(raceId)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .flatMap {
                // Each emission is applied to the eventsList captured by this call, never to a
                // previously flagged result.
                val flaggedEvents = eventsList.flagFavouriteEvents(it)
                return@flatMap Flowable.just(flaggedEvents)
            }
            .subscribeFlowable(onEventsFetched, onEventsFetchingError)
}
