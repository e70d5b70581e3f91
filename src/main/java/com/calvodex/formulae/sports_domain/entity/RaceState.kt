package com.calvodex.formulae.sports_domain.entity

import kotlinx.datetime.m

/**
 * Sealed, so an exhaustive when must cover every subclass listed here.
 */
sealed class RaceState {
  sealed class UpcomingRaceState: RaceState() {
    /**
     * Both upcoming subtypes expose a start time, so callers can read it without matching the
     * subtype.
     */
    abstract val raceStart: m
    data class IncomingRace(
      override val raceStart: m,
      val round: Int
    ): UpcomingRaceState()

    data class NextRace(
      override val raceStart: m,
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
      val upcomingSessionDateTime: m,
      val upcomingSession: SessionEntity,
      val sessionList: List<SessionEntity>
    ) : SessionState()
  }
}
