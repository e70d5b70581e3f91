package com.calvodex.domain.usecases

import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.RaceSession
import extensions.subscribeWithCallbacks
import gh.e_2
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.DriversRepository
import repositories.RaceSessionsRepository

class GetRaceSessionsUseCase(
  private val raceSessionsRepository: RaceSessionsRepository,
  private val driversRepository: DriversRepository,
  private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  /**
   * Returns sessions only. Use subscribeWithDrivers when the drivers list is needed as well.
   */
  fun subscribe(
    raceId: String,
    sessionType: String? = null,
    onRaceSessionsFetched: g_2<List<RaceSession>>,
    onRaceSessionsFetchingError: g_2<Throwable>
  ): b_2 {
    return raceSessionsRepository.getRaceSessions(raceId, sessionType)
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .subscribeWithCallbacks(onRaceSessionsFetched, onRaceSessionsFetchingError)
  }

  /**
   * Pairs the sessions of raceId with the drivers of the stored active championship in one
   * RaceSessionsData.
   */
  fun subscribeWithDrivers(
    raceId: String,
    sessionType: String? = null,
    onRaceSessionsDataFetched: g_2<RaceSessionsData>,
    onRaceSessionsDataFetchingError: g_2<Throwable>
  ): b_2 {
    return e_2
      .e(
        raceSessionsRepository.getRaceSessions(raceId, sessionType),
        driversRepository.getDrivers(storedActiveChampionshipUseCase.getChampionshipId()),
        { raceSessions: List<RaceSession>, drivers: List<Driver> ->
          RaceSessionsData(raceSessions, drivers)
        }
      )
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .subscribeWithCallbacks(onRaceSessionsDataFetched, onRaceSessionsDataFetchingError)
  }
}
