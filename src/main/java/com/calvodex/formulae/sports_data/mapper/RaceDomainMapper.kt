/*
 * Wraps a RaceEntity into a RaceDetailEntity with the RaceState that SessionStateResolver derives
 * from the race's sequence and sessions at the current moment.
 */
package com.calvodex.formulae.sports_data.mapper

import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import com.calvodex.formulae.sports_domain.entity.RaceEntity

class RaceDomainMapper(
    val stateResolver: SessionStateResolver
) : Mapper<RaceEntity, RaceDetailEntity>() {
    override fun map(from: RaceEntity): RaceDetailEntity {
        // The resolver reads the first and last sessions as earliest and latest, so sessions
        // should already be sorted by start time.
        val state = stateResolver.resolveState(from.sequence, from.sessions)
        return RaceDetailEntity(from, state)
    }
}
