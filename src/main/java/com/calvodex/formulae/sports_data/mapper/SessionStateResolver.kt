/*
 * Classifies a race at the current moment from sessions assumed ordered by start time. Checks run
 * in a fixed order and the first match wins. Before the first start minus two hours gives
 * NextRace, and within those two hours gives IncomingRace. Inside any session gives OnSession, and
 * before a later session's start gives BetweenSession. Up to two hours after the last session's
 * finish gives Finished. Everything else, including an empty list, gives Unavailable.
 */
package com.calvodex.formulae.sports_data.mapper

import com.calvodex.formulae.common_domain.extensions.minusDuration
import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.common_domain.extensions.plusDuration
import com.calvodex.formulae.sports_domain.entity.RaceState
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import kotlinx.datetime.DateTimePeriod

class SessionStateResolver {
    fun resolveState(
        seq: Int,
        sessions: List<SessionEntity>
    ): RaceState {
        // now is read once, so every comparison uses the same instant.
        val now = now()
        // The same two-hour period sets both the pre-race window and the post-race Finished
        // window.
        val upcomingWindow = DateTimePeriod(hours = 2)
        val firstSession = sessions.firstOrNull()
        val lastSession = sessions.lastOrNull()

        // 1. Check upcoming race window
        if (firstSession != null) {
            val start = firstSession.localDateTimeBundle.startTime
            when {
                // Example: with a first start at 14:00, 11:30 gives NextRace, and 12:00 through
                // 14:00 inclusive gives IncomingRace. Because the upper bound is inclusive, a
                // session starting exactly now counts as IncomingRace, not OnSession.
                now < start.minusDuration(upcomingWindow) -> return RaceState.UpcomingRaceState.NextRace(
                    start,
                    seq
                )

                now >= start.minusDuration(upcomingWindow) && now <= start -> return RaceState.UpcomingRaceState.IncomingRace(
                    start,
                    seq
                )
            }
        }

        // 2. Check ongoing session
        sessions.firstOrNull {
            // Both bounds are inclusive. If sessions overlap, the earliest one in the list wins.
            now >= it.localDateTimeBundle.startTime && now <= it.localDateTimeBundle.finishTime
        }?.let { onSession ->

            return RaceState.SessionState.OnSession(
                onSession,
                sessions
            )
        }

        // 3. Check between sessions
        sessions.firstOrNull { now < it.localDateTimeBundle.startTime }
            ?.let { nextSession ->

                return RaceState.SessionState.BetweenSession(
                    upcomingSessionDateTime = nextSession.localDateTimeBundle.startTime,
                    upcomingSession = nextSession,
                    sessionList = sessions
                )
            }

        // 4. Check finished state
        if (lastSession != null && now <= lastSession.localDateTimeBundle.finishTime.plusDuration(upcomingWindow)
            && now >= (lastSession.localDateTimeBundle.finishTime)
        ) {
            // Reached only when now is past the first start and outside every session with no
            // later start. Example: with a last finish at 16:00, 17:30 gives Finished, while 18:01
            // gives Unavailable.
            return RaceState.ClosedState.Finished
        }

        // 5. Fallback case
        return RaceState.ClosedState.Unavailable
    }

    companion object
}
