package com.calvodex.formulae.teams_drivers.screens.drivers.tabs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_data.DispatcherProvider2
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.teams_drivers_common.components.StatRow
import com.calvodex.formulae.teams_drivers_common.extensions.toOrdinalString
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverStats
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Builds the stats tab rows for one driver: a season block followed by an all-time block, reloaded
 * on each refresh request.
 */
class DriverStatsViewModel(
    private val driverUseCase: GetDriverUseCase,
    private val remoteConfigUseCase: MinimumVersionUseCase,
    private val dispatcherProvider: DispatcherProvider2,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DriverStatsTabScreenState, DriversTabAction>() {

    // Falls back to an empty id when the navigation argument is missing.
    private val driverId by lazy { savedStateHandle.get<String>("driver_id") ?: "" }

    init {
        // flowOn moves the first onEach and mapLatest onto the io dispatcher. The final onEach
        // publishes the state in viewModelScope's context.
        refreshRequests
            .onEach {
                // Keep the rows already shown while reloading.
                setScreenState { DriverStatsTabScreenState(failure = null, content = currentState.content, loading = true) }
            }
            .mapLatest {
                // mapLatest cancels this call if a newer refresh arrives before it returns, so
                // only the latest request's result is published. The season passed in is whatever
                // the remote config reports as current.
                val result = driverUseCase.driverRepository.getDriver(driverId, remoteConfigUseCase.remoteConfigProvider.currentSeason())
                // Both branches copy currentState as it is when the load finishes. A failure drops
                // the rows kept during loading, so the error never shows beside stale content. A
                // success clears any earlier failure.
                val state = when (result) {
                    is Result.Failure -> currentState.copy(failure = result.error, content = null, loading = false)
                    is Result.Success -> currentState.copy(
                        failure = null,
                        content = buildStatRows(result.data.driverData, result.data.stats),
                        loading = false,
                    )
                }
                state
            }
            .flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    /**
     * List order is display order. The two header rows split it: the three rows after the first
     * header are last season, and everything after the second header is all time. The wins and
     * podium labels are reused in both blocks, so only the header tells them apart. Highlighting
     * covers the season rows and the first four all-time rows. Placements go through
     * toOrdinalString, while counts and points use plain toString.
     */
    private fun buildStatRows(
        driver: DetailedDriverEntity,
        stats: DriverStats,
    ): List<StatRow> {
        // Read once and applied to every row, headers included.
        val teamColor = driver.team.teamColor

        return listOf(
            StatRow(
                key = R.string.stats_tab_header_season_stats.ofResource(driver.championship.name),
                teamColor = teamColor,
                isHeader = true,
            ),
            StatRow(
                key = R.string.stats_tab_standing.ofResource(),
                value = driver.lastSeasonStandings.toOrdinalString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = true,
            ),
            StatRow(
                key = R.string.stats_tab_wins.ofResource(),
                value = driver.lastSeasonWins.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = true,
            ),
            StatRow(
                key = R.string.stats_tab_podium.ofResource(),
                value = driver.lastSeasonPodiums.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = true,
            ),
            StatRow(
                key = R.string.stats_tab_header_all_time.ofResource(),
                teamColor = teamColor,
                isHeader = true,
            ),
            StatRow(
                key = R.string.stats_tab_races_entered.ofResource(),
                value = stats.racesEntered.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = true,
            ),
            StatRow(
                key = R.string.stats_tab_wins.ofResource(),
                value = stats.wins.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = true,
            ),
            StatRow(
                key = R.string.stats_tab_podium.ofResource(),
                value = stats.podiums.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = true,
            ),
            StatRow(
                key = R.string.stats_tab_championship_pts.ofResource(),
                value = stats.championshipPoints.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = true,
            ),
            StatRow(
                key = R.string.stats_tab_titles_won.ofResource(),
                value = stats.titlesWon.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = false,
            ),
            StatRow(
                key = R.string.stats_tab_highest_championship.ofResource(),
                value = stats.highestChampionship.toOrdinalString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = false,
            ),
            StatRow(
                key = R.string.stats_tab_highest_race.ofResource(),
                value = stats.highestRace.toOrdinalString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = false,
            ),
            StatRow(
                key = R.string.stats_tab_fastest_laps.ofResource(),
                value = stats.fastestLaps.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = false,
            ),
            StatRow(
                key = R.string.stats_tab_pole_pos.ofResource(),
                value = stats.polePositions.toString(),
                teamColor = teamColor,
                isHeader = false,
                isHighlighted = false,
            ),
        )
    }

    /**
     * Starts in loading with no content and no failure, until the first refresh publishes a
     * result.
     */
    override fun createInitialState() = DriverStatsTabScreenState(failure = null, content = null, loading = true)

    override suspend fun handleAction(action: DriversTabAction) {
        // Only Opened triggers a load. Every other action is ignored here.
        if (action == DriversTabAction.Opened) refresh(true)
    }
}
