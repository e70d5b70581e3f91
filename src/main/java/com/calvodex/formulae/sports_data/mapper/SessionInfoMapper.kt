/*
 * Builds a SessionEntity from a possibly null SessionDto. It takes one time bundle from the
 * injected sessionMapper and builds a second from the same start and finish pair through
 * SessionBaseTimeMapper.parseBaseTimeZoneFirst. It adds the device's current UTC offset in three
 * forms and the result of SessionMapper2.mapSessionOffset. A live flag checks now() against the
 * first bundle.
 */
package com.calvodex.formulae.sports_data.mapper

import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.sports_data.response.SessionDto
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.sports_domain.entity.SessionTimeBundleEntity
import com.calvodex.formulae.sports_domain.entity.SessionUTCOffset
import com.calvodex.formulae.sports_domain.entity.UtcOffset
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetIn

class SessionInfoMapper(
    val sessionMapper: SessionMapper, val sessionFormatter: SessionMapper2
) : Mapper<SessionDto?, SessionEntity>() {
    override fun map(from: SessionDto?): SessionEntity {
        // This bundle, not trackDates, drives the live flag below.
        val time = sessionMapper.map(from)

        // buildNamePair gives both bundles the same date, time strings and offset, so they differ
        // only in which parse function reads them.
        val trackDates = SessionMapper.buildNamePair(from).run {
            SessionBaseTimeMapper.parseBaseTimeZoneFirst(first)
                .let { start ->
                    val end = SessionBaseTimeMapper.parseBaseTimeZoneFirst(second)
                    SessionTimeBundleEntity(
                        start.dateTime.date,
                        start.dateTime,
                        end.dateTime,
                        SessionMapper.formatTiming(start, end)
                    )
                }
        }

        // Current offset of the device's time zone from UTC
        val systemZoneOffset = Clock.System.now().offsetIn(TimeZone.currentSystemDefault())

        return SessionEntity(
            from?.id.orEmpty(),
            from?.sessionName.orEmpty(),
            time,
            trackDates,
            SessionUTCOffset(
                SessionMapper2.formatOffset(systemZoneOffset),
                systemZoneOffset.run { UtcOffset(totalSeconds / 3600, (totalSeconds / 60) % 60) },
                SessionMapper2.formatUtcLabel(systemZoneOffset)
            ),
            SessionMapper2.mapSessionOffset(from),
            now().run { this >= time.startTime && this <= time.finishTime },
            listOf(),
            (from?.hasResults) ?: false,
            (from?.startingGridAvailable) ?: false
        )
    }
}
