/*
 * Converts network race responses into domain RaceEntity objects. Missing fields get defaults, the
 * flag URL is derived from the country code, and the race date is converted to the device's local
 * calendar date. Each race's sessions are mapped and sorted by start time. toRaceEntities pairs
 * races with session lists by position.
 */
package com.calvodex.formulae.sports_data.mapper

import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.sports_data.response.RaceResponse
import com.calvodex.formulae.sports_data.response.SessionDto
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class RaceResponseMapper(
    private val dateMapper: InstantMapper,
    private val championshipMapper: ChampionshipMapper,
    private val sessionMapper: SessionInfoMapper,
    private val timeProvider: ServiceUrls
) {
    /**
     * Null fields fall back to "", -1 for sequence and false for the result flags, and sponsorUrl
     * is always null. A non-null sessionList replaces from.sessions. racePath keeps only the last
     * "/" segment, so "a/b/c" gives "c", and a missing entry gives "". Because the date uses the
     * system zone, an instant near midnight UTC can land on a different day depending on the
     * device.
     */
    fun toRaceEntity(
        from: RaceResponse,
        sessionList: List<SessionDto>?
    ): RaceEntity {
        return RaceEntity(
            id = from.id ?: "",
            name = from.name ?: "",
            sequence = from.sequence ?: -1,
            countryCode = (from.countryCode ?: ""),
            flagUrl = timeProvider.flagUrl(from.countryCode ?: ""),
            sponsorUrl = null,
            city = (from.city ?: ""),
            date = InstantMapper.parseInstant(from.date).toLocalDateTime(TimeZone.currentSystemDefault()).date,
            hasSessionResults = from.hasSessionResults ?: false,
            hasRaceResults = from.hasRaceResults ?: false,
            championship = ChampionshipMapper.mapChampionship(from.championship),
            sessions = sessionMapper.mapList(
                sessionList ?: from.sessions
            ).sortedWith(SessionStartTimeComparator()),
            racePath = from.metadata?.get("racePath")?.split("/")?.lastOrNull() ?: ""
        )
    }

    /**
     * Nulls are removed before indexing, so each index refers to the filtered list: with races [A,
     * null, B], B receives sessionList[1]. A non-null sessionList needs at least as many entries
     * as there are non-null races, or get throws IndexOutOfBoundsException.
     */
    fun toRaceEntities(
        from: List<RaceResponse>?,
        sessionList: List<List<SessionDto>>?
    ): List<RaceEntity> = from?.filterNotNull()?.mapIndexed { index, dto ->
        toRaceEntity(dto, sessionList?.get(index))
    } ?: emptyList()
    

    /**
     * Sorts in ascending start time. sortedWith is stable, so sessions with equal start times keep
     * their mapped order.
     */
    private class SessionStartTimeComparator : Comparator<SessionEntity> {
        override fun compare(
            o1: SessionEntity,
            o2: SessionEntity
        ): Int = compareValues(
            o1.localDateTimeBundle.startTime,
            o2.localDateTimeBundle.startTime
        )
    }
}
