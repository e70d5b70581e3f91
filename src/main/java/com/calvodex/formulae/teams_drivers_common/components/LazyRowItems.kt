/*
 * Adds exactly three lazy-list items, each drawing StandingsItemContent for the entity at that
 * item's index; indices past the entity's driverLastRaceStandings draw nothing.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.lazy.LazyListScope
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriversStandingEntity

class LazyRowItems(
    val entity: TeamDriversStandingEntity
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.items(count = 3) { index ->
            StandingsItemContent(
                entity = entity
            ).invoke(this, index)
        }
    }
}
