/*
 * Loads races for the championship stored as active, reading that id when each method is called.
 * The methods can return the current race, a list filtered by isActive, the first race of the
 * isActive=false list, or the race matching the stored race id. Every stream runs on the subscribe
 * scheduler and reports on the observe scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Race

import com.calvodex.domain.extensions.subscribeObservable

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.calvodex.domain.repositories.RaceRepository

class GetActiveRacesUseCase(
    private val raceRepository: RaceRepository,
    private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {

    fun subscribeRace(
        onActiveRacesFetched: Consumer<Race>,
        onActiveRacesFetchingError: Consumer<Throwable>
    ): Disposable {
        // The championship id is read once, here, so changing the stored id later takes a new
        // subscription to take effect.
        return raceRepository.getCurrentRace(storedActiveChampionshipUseCase.getChampionshipId())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onActiveRacesFetched, onActiveRacesFetchingError)
    }

    fun subscribeRaces(
        isActive: Boolean,
        onActiveRacesFetched: Consumer<List<Race>>,
        onActiveRacesFetchingError: Consumer<Throwable>
    ): Disposable {
        return raceRepository.getRaces(storedActiveChampionshipUseCase.getChampionshipId(), isActive)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onActiveRacesFetched, onActiveRacesFetchingError)
    }

    fun fetchLastRace(
        onActiveRacesFetched: Consumer<Race>,
        onActiveRacesFetchingError: Consumer<Throwable>
    ): Disposable {
        // Takes the first race of the list requested with isActive false. An empty list makes
        // first() throw NoSuchElementException inside map, which fails the stream.
        return raceRepository.getRaces(storedActiveChampionshipUseCase.getChampionshipId(), false)
            .map { races -> races.first() }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onActiveRacesFetched, onActiveRacesFetchingError)
    }

    fun subscribeRaceDetails(
        onRaceFetched: Consumer<Race>,
        onRaceFetchingError: Consumer<Throwable>
    ): Disposable {
        // The race id is captured before subscribing. The map below runs after observeOn, so the
        // search happens on the observe scheduler. If no raceId matches, find returns null and !!
        // throws, failing the stream.
        val raceId = storedActiveRaceUseCase.getRaceId()
        return raceRepository.getRaces(storedActiveChampionshipUseCase.getChampionshipId(), false)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .map { races -> races.find { it.raceId == raceId }!! }
            .subscribeObservable(onRaceFetched, onRaceFetchingError)
    }
}
