/*
 * Picks what the favourite-driver widget shows from its load state. Loaded data goes through
 * DriverStats into TeamDriverStandings with the team, driver and latest-results callbacks. Loading
 * shows FavouriteDriverStatsLoading, and every other state draws nothing.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.runtime.Composable
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.FavouriteDriverStatsNewsWidget.FavouriteDriverStatsData
import com.calvodex.formulae.teams_drivers_common.components.TeamDriverStandings
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteDriverStatsNewsEntity

@Composable
public fun FavouriteDriverStats(
    data: FavouriteDriverStatsData,
    onTeamClick: (String) -> Unit,
    onDriverClick: (String) -> Unit,
    onLatestResultsClick: () -> Unit,
    onItemClick: (String, String, String, Boolean) -> Unit = { _, _, _, _ -> }
) {
    // Binding the state to a local value lets the smart cast reach value in the Data branch.
    when (val state = data.state) {
        is WidgetLoadState.Data -> DriverStats(state.value, onTeamClick, onDriverClick, onLatestResultsClick, onItemClick)
        // Nothing is shown when loading failed
        is WidgetLoadState.Empty -> {}
        // Loading is matched by equality, not by type, unlike the Data and Empty branches.
        WidgetLoadState.Loading -> FavouriteDriverStatsLoading()
        else -> {}
    }
}

/**
 * Stateless renderer for an already loaded entity, so a caller can use it without a
 * WidgetLoadState wrapper.
 */
@Composable
public fun DriverStats(
    entity: FavoriteDriverStatsNewsEntity,
    onTeamClick: (String) -> Unit,
    onDriverClick: (String) -> Unit,
    onLatestResultsClick: () -> Unit,
    onItemClick: (String, String, String, Boolean) -> Unit = { _, _, _, _ -> }
) {
    TeamDriverStandings(entity, onTeamClick, onDriverClick, onLatestResultsClick)
}
