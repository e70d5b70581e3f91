package com.calvodex.domain.usecases

import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Race
import extensions.subscribeWithCallbacks
import gh.e_2
import gh.q_2
import jh.b_2
import mh.g_2
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import repositories.DriversRepository
import repositories.RaceRepository

class GetRadioUseCase(
  private val driversRepository: DriversRepository,
  private val raceRepository: RaceRepository,
  private val storedActiveRaceUseCase: StoredActiveRaceUseCase,
  private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  fun subscribe(
    onDriversFetched: g_2<Pair<List<Driver>, Boolean>>,
    onDriversFetchingError: g_2<Throwable>
  ): b_2 {
    // Both ids are read once, when subscribe is called, and the repositories are queried with
    // those values.
    val championshipId = storedActiveChampionshipUseCase.getChampionshipId()
    val raceId = storedActiveRaceUseCase.getRaceId()

    return e_2
      .J(
        driversRepository.getDrivers(championshipId),
        raceRepository.getRaceDetails(raceId),
        { drivers: List<Driver>, race: Race ->
          val activeDrivers = drivers.filter { it.active }

          // A race with no raceDate gives null here, so the day comparison below is false. Both
          // times are converted to UTC before they are compared.
          val raceDate = race.raceDate?.atZone(ZoneId.of("UTC"))
          val currentDate = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"))

          // True when the race falls on the current day of the year (UTC)
          val isFriday = raceDate?.dayOfYear == currentDate.dayOfYear

          // The Boolean is the same-day result computed above, returned alongside the active
          // drivers.
          Pair(activeDrivers, isFriday)
        }
      )
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .subscribeWithCallbacks(onDriversFetched, onDriversFetchingError)
  }
}
