/*
 * Gives the caller the active drivers of the stored championship, together with a flag that says
 * whether the stored active race is dated today in UTC. The drivers and the race details are
 * zipped, so each result pairs the nth drivers list with the nth race details. A failure in either
 * source goes to the error consumer.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Race
import com.calvodex.domain.extensions.subscribeWithCallbacks
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.calvodex.domain.repositories.DriversRepository
import com.calvodex.domain.repositories.RaceRepository

class GetRadioUseCase(
  private val driversRepository: DriversRepository,
  private val raceRepository: RaceRepository,
  private val storedActiveRaceUseCase: StoredActiveRaceUseCase,
  private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  fun subscribe(
    onDriversFetched: Consumer<Pair<List<Driver>, Boolean>>,
    onDriversFetchingError: Consumer<Throwable>
  ): Disposable {
    // Both ids are read once per call, so a later change to the stored race or championship needs
    // a new subscription.
    val championshipId = storedActiveChampionshipUseCase.getChampionshipId()
    val raceId = storedActiveRaceUseCase.getRaceId()

    return Flowable
      .zip(
        driversRepository.getDrivers(championshipId),
        raceRepository.getRaceDetails(raceId),
        BiFunction { drivers: List<Driver>, race: Race ->
          val activeDrivers = drivers.filter { it.active }

          val raceDate = race.raceDate?.atZone(ZoneId.of("UTC"))
          // Converting now() to the same instant in UTC makes the date comparison independent of
          // the device's zone: 23:30 at UTC-2 becomes 01:30 the next day in UTC. A null raceDate
          // makes the flag false.
          val currentDate = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"))

          // True when the race falls on the current date (UTC)
          val isFriday = raceDate?.toLocalDate() == currentDate.toLocalDate()

          Pair(activeDrivers, isFriday)
        }
      )
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeWithCallbacks(onDriversFetched, onDriversFetchingError)
  }
}
