/*
 * Fills the standings lazy list in a fixed order: one end-spacer item first, then a retry banner
 * item when showSeasonSwitchOverMessage is true, then one item per entry in teams. Each dynamic
 * content lambda is wrapped by composableLambdaInstanceOf under its own fixed key.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity

class StandingsLazyColumnBuilder(
    val changedFlags: Int,
    val teams: List<DriverStandingsEntity>,
    val onRetry: () -> Unit,
    val onTeamClick: (StandingsScreenEvent) -> Unit,
    val showSeasonSwitchOverMessage: Boolean
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.item(
            null,
            null,
            StandingsScreenComposables.endSpacerItemContent
        )
        // The banner item receives onRetry and changedFlags, and StandingsRetryItem picks out the
        // bits it forwards.
        if (showSeasonSwitchOverMessage) {
            scope.item(
                null,
                null,
                composableLambdaInstanceOf(
                    -1211933479,
                    StandingsRetryItem(onRetry, changedFlags),
                    true
                )
            )
        }
        // The item count is teams.size, and StandingsTeamItems reads teams[index], so an empty
        // list adds no rows.
        itemsOf(
            scope,
            teams.size,
            null,
            composableLambdaInstanceOf(
                -967920953,
                StandingsTeamItems(teams, onTeamClick),
                true
            ),
            6
        )
    }
}
