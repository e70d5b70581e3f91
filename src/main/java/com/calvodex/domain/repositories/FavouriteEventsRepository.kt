/*
 * Declares favourite events: insert and delete as Completables, a per-race Flowable list, and a
 * Single check by event id.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Event
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface FavouriteEventsRepository {
    fun deleteFavouriteEvent(favouriteEvent: Event): Completable

    fun getFavouriteEventsForRace(raceId: String): Flowable<List<Event>>

    fun insertFavouriteEvent(favouriteEvent: Event, raceId: String): Completable

    fun isEventFavorite(eventId: String): Single<Boolean>
}
