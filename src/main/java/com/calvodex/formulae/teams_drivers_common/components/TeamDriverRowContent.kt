/*
 * Fills a lazy list with exactly three items whose content is one TeamDriverItemContent over the
 * given list, passed through androidx.compose.runtime.internal.b.c.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.lazy.LazyListScope
import com.calvodex.formulae.teams_drivers_domain.entity.TeamLastRaceStandingEntity

class TeamDriverRowContent(private val teamDrivers: List<TeamLastRaceStandingEntity>) :
    Function1<LazyListScope, Unit> {

    /**
     * Entries beyond the third are never shown.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Always three items; indices without an entry stay empty
        lazyListScope.items(
            3,
            itemContent = androidx.compose.runtime.internal.b.c(
                -1851754553,
                TeamDriverItemContent(teamDrivers),
                true
            )
        )
    }
}
