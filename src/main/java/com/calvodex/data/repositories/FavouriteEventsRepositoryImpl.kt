/*
 * Keeps favourite events in a local Paper book named favourite, one entry per event keyed by its
 * id, and exposes adding, removing, lookup and listing as Rx streams. Inserting stamps the event
 * with its race id before writing, which is what lets the per-race listing pick entries out later.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.models.Event
import com.calvodex.domain.repositories.FavouriteEventsRepository
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class FavouriteEventsRepositoryImpl : FavouriteEventsRepository {

    companion object {
        const val BOOK = "favourite"
    }

    override fun deleteFavouriteEvent(favouriteEvent: Event): Completable {
        return RxPaperBook.with(BOOK).delete(favouriteEvent.id)
    }

    override fun getFavouriteEventsForRace(raceId: String): Flowable<List<Event>> {
        // Reads every key, loads each stored event with Single.merge, keeps those whose raceId
        // matches and collects them into one list; with no keys the result is an empty list.
        return RxPaperBook.with(BOOK).keys().flatMapPublisher { ids ->
            Single.merge(ids.map { id ->
                RxPaperBook.with(BOOK).read<Event>(id)
            }).filter {
                it.raceId == raceId
            }
        }.toList().toFlowable()
    }

    fun getFavouriteEvents(): Single<List<Event>> {
        return RxPaperBook.with(BOOK).keys().flatMapPublisher { ids ->
            Single.merge(ids.map { id ->
                RxPaperBook.with(BOOK).read<Event>(id)
            })
        }.toList()
    }

    override fun insertFavouriteEvent(favouriteEvent: Event, raceId: String): Completable {
        // Mutates the passed event so its stored copy carries the race that
        // getFavouriteEventsForRace filters on.
        favouriteEvent.raceId = raceId
        return RxPaperBook.with(BOOK).write(favouriteEvent.id, favouriteEvent)
    }

    override fun isEventFavorite(eventId: String): Single<Boolean> {
        // Any error from the read is mapped to false, so the result is true only when the stored
        // event can be read.
        return RxPaperBook.with(BOOK).read<Event>(eventId)
            .map { true }
            .onErrorResumeNext { Single.just(false) }
    }
}
