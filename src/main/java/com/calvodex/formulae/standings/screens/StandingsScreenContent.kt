/*
 * Re-invokes StandingsList with the list, handlers and loading flag captured at construction, so
 * the same call can be replayed later with a given composer.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity

// Calls StandingsList again with the captured arguments and the forced-change flag
internal class StandingsScreenContent(
    private val changedFlags: Int,
    private val items: List<TeamStandingsEntity>,
    private val onRefresh: () -> Unit,
    private val onItemClick: (StandingsTeamsEvent) -> Unit,
    private val isLoading: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Sets bit 0 on the stored flags and ignores the incoming changed value; for example,
        // stored flags of 6 become 7.
        StandingsList(
            changedFlags or 0x1,
            `$composer`,
            items,
            onRefresh,
            onItemClick,
            isLoading
        )
    }
}
