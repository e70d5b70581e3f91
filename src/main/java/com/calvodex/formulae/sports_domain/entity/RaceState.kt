/*
 * Models a race's phase as a closed hierarchy: upcoming with start time and round, closed as
 * finished or unavailable, or in sessions, either during one or waiting for the next.
 */
package com.calvodex.formulae.sports_domain.entity

import kotlinx.datetime.LocalDateTime

sealed class RaceState {
  /**
   * Both upcoming variants expose raceStart, so callers can read it without telling them apart.
   */
  sealed class UpcomingRaceState: RaceState() {
    abstract val raceStart: LocalDateTime
    data class IncomingRace(
      override val raceStart: LocalDateTime,
      val round: Int
    ): UpcomingRaceState()

    data class NextRace(
      override val raceStart: LocalDateTime,
      val round: Int
    ): UpcomingRaceState()
  }

  sealed class ClosedState: RaceState() {
    object Finished : ClosedState()
    object Unavailable : ClosedState()
  }

  sealed class SessionState : RaceState() {
    data class OnSession(
      val currentSession: SessionEntity,
      val sessionList: List<SessionEntity>
    ) : SessionState()

    data class BetweenSession(
      val upcomingSessionDateTime: LocalDateTime,
      val upcomingSession: SessionEntity,
      val sessionList: List<SessionEntity>
    ) : SessionState()
  }
}
