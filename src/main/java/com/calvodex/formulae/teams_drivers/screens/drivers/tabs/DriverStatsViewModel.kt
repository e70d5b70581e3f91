/*
 * Loads one driver's details for the stats tab and turns them into a flat list of header and value
 * rows held in the screen state. Each emission of refreshRequests first marks the state as loading
 * while keeping the existing content. It then fetches the driver by the id from the saved state
 * and the season from remote config. Finally it publishes either an error or the rows from
 * buildStatRows. handleAction reacts only to the Opened action, calling refresh(true). Because of
 * mapLatest, a fetch still in progress is cancelled when a newer request arrives.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers.tabs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.teams_drivers_common.components.TeamDriversStatsItemEntity
import com.calvodex.formulae.teams_drivers_common.extensions.toOrdinalString
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverStats
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Every state update below builds a complete new DriverStatsTabScreenState with error, content and
 * isLoading all set, rather than copying fields from the old one.
 */
class DriverStatsViewModel(
    private val driverUseCase: GetDriverUseCase,
    private val remoteConfigUseCase: MinimumVersionUseCase,
    private val dispatcherProvider: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DriverStatsTabScreenState, DriversTabAction, Any>() {

    // Falls back to an empty id when the navigation argument is missing.
    private val driverId by lazy { savedStateHandle.get<String>("driver_id") ?: "" }

    /**
     * The pipeline is set up once per ViewModel instance and stays active as long as
     * viewModelScope.
     */
    init {
        // flowOn below moves the loading update and the fetch onto the io dispatcher. The final
        // onEach, which publishes the result, runs in viewModelScope's own context.
        refreshRequests
            .onEach {
                // Keep the rows already shown while reloading.
                setScreenState { DriverStatsTabScreenState(error = null, content = currentState.content, isLoading = true) }
            }
            .mapLatest {
                // The repository is reached through the use case's property. The season is read
                // from remote config on every request, so a changed season takes effect on the
                // next refresh.
                val result = driverUseCase.driverRepository.getDriver(driverId, remoteConfigUseCase.seasonNumber())
                // Failure sets content to null, so rows kept during loading are cleared. Success
                // replaces them with freshly built rows.
                val state = when (result) {
                    is Result.Failure -> DriverStatsTabScreenState(error = result.error, content = null, isLoading = false)
                    is Result.Success -> DriverStatsTabScreenState(
                        error = null,
                        content = buildStatRows(result.data.driverData, result.data.stats),
                        isLoading = false,
                    )
                }
                state
            }
            .flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    /**
     * Builds 14 rows in a fixed order. First come a season header, formatted with the championship
     * name, and three season rows: standing, wins, podiums. Then come an all-time header and nine
     * career rows. The first seven value rows are bold and the last five are not. Positions go
     * through toOrdinalString, while counts and points use toString. Header rows carry no
     * valueText.
     */
    private fun buildStatRows(
        driver: DetailedDriverEntity,
        stats: DriverStats,
    ): List<TeamDriversStatsItemEntity> {
        // The team's hex color, shared by every row, headers included.
        val teamColor = driver.team.teamColorHex

        return listOf(
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_header_season_stats.ofResource(driver.championship.name),
                teamColor = teamColor,
                isHeader = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_standing.ofResource(),
                valueText = driver.lastSeasonStandings.toOrdinalString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_wins.ofResource(),
                valueText = driver.lastSeasonWins.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_podium.ofResource(),
                valueText = driver.lastSeasonPodiums.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_header_all_time.ofResource(),
                teamColor = teamColor,
                isHeader = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_races_entered.ofResource(),
                valueText = stats.raceStarts.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_wins.ofResource(),
                valueText = stats.wins.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_podium.ofResource(),
                valueText = stats.podiums.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_championship_pts.ofResource(),
                valueText = stats.points.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = true,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_titles_won.ofResource(),
                valueText = stats.championships.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = false,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_highest_championship.ofResource(),
                valueText = stats.bestChampionshipPosition.toOrdinalString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = false,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_highest_race.ofResource(),
                valueText = stats.bestRacePosition.toOrdinalString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = false,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_fastest_laps.ofResource(),
                valueText = stats.fastestLaps.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = false,
            ),
            TeamDriversStatsItemEntity(
                headerText = R.string.stats_tab_pole_pos.ofResource(),
                valueText = stats.poles.toString(),
                teamColor = teamColor,
                isHeader = false,
                isTextBold = false,
            ),
        )
    }

    /**
     * Starts as loading with no content and no error, so the state stays loading until the first
     * fetch completes.
     */
    override fun createInitialState() = DriverStatsTabScreenState(error = null, content = null, isLoading = true)

    override suspend fun handleAction(action: DriversTabAction) {
        // Any other action is ignored.
        if (action == DriversTabAction.Opened) refresh(true)
    }
}
