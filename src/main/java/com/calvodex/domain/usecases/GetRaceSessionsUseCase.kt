/*
 * Reads a race's sessions, optionally narrowed by session type, either alone or together with the
 * drivers of the stored active championship. Both methods run the repository work on the subscribe
 * scheduler and deliver results to the caller's consumers on the observe scheduler through
 * subscribeWithCallbacks. The returned Disposable is how the caller stops receiving updates.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.RaceSession
import com.calvodex.domain.extensions.subscribeWithCallbacks
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.DriversRepository
import com.calvodex.domain.repositories.RaceSessionsRepository
class GetRaceSessionsUseCase(
  private val raceSessionsRepository: RaceSessionsRepository,
  private val driversRepository: DriversRepository,
  private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  fun subscribe(
    raceId: String,
    sessionType: String? = null,
    onRaceSessionsFetched: Consumer<List<RaceSession>>,
    onRaceSessionsFetchingError: Consumer<Throwable>
  ): Disposable {
    return raceSessionsRepository.getRaceSessions(raceId, sessionType)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeWithCallbacks(onRaceSessionsFetched, onRaceSessionsFetchingError)
  }

  fun subscribeWithDrivers(
    raceId: String,
    sessionType: String? = null,
    onRaceSessionsDataFetched: Consumer<RaceSessionsData>,
    onRaceSessionsDataFetchingError: Consumer<Throwable>
  ): Disposable {
    // combineLatest emits nothing until both the sessions and the drivers have emitted once. After
    // that, each time either side changes it emits a new RaceSessionsData that pairs the new list
    // with the other side's latest list. The championship id is read only once, when this method
    // is called.
    return Flowable
      .combineLatest(
        raceSessionsRepository.getRaceSessions(raceId, sessionType),
        driversRepository.getDrivers(storedActiveChampionshipUseCase.getChampionshipId()),
        BiFunction { raceSessions: List<RaceSession>, drivers: List<Driver> ->
          RaceSessionsData(raceSessions, drivers)
        }
      )
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeWithCallbacks(onRaceSessionsDataFetched, onRaceSessionsDataFetchingError)
  }
}
