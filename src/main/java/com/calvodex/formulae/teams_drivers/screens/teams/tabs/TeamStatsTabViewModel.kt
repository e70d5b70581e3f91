/*
 * Builds the screen state for a team's stats tab. Each refresh request first marks the state as
 * loading with no error. It then fetches the team's results for the stored team id and the season
 * number from the remote config use case. The result becomes either an error state or a fixed list
 * of stat rows. Fetching and row building run on the io dispatcher, and the finished state is
 * written back in viewModelScope. handleAction answers the tab-loaded event by calling
 * refresh(true).
 */
package com.calvodex.formulae.teams_drivers.screens.teams.tabs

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
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamResultsUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class TeamStatsTabViewModel(
    private val teamStatsUseCase: GetTeamResultsUseCase,
    private val remoteConfigUseCase: MinimumVersionUseCase,
    dispatcherProvider: DispatcherProvider,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<TeamStatsTabScreenState, TabsEvent, Any>() {

    /**
     * Read from the SavedStateHandle key "team_id" only on first use, which is the first fetch,
     * and then kept. A missing key gives an empty string, and that empty id is still passed to the
     * use case.
     */
    private val teamId by lazy { savedStateHandle.get<String>("team_id") ?: "" }

    init {
        // For every request this runs before mapLatest, so the loading state is set before the
        // fetch starts. Because it is upstream of flowOn, it runs on the io dispatcher.
        refreshRequests.onEach {
            setScreenState {
                state.copy(isLoading = true, error = null)
            }
        }.mapLatest {
            // mapLatest cancels a fetch still in progress when a newer refresh arrives, so only
            // the latest request's state reaches setScreenState. Both branches clear isLoading.
            // Failure also drops any earlier content so old rows are not shown next to the error,
            // and Success clears the error set by an earlier failure.
            val states =
                when (val teamStatsResults =
                    teamStatsUseCase.invoke(teamId, remoteConfigUseCase.seasonNumber())) {
                    is Result.Failure -> state.copy(
                        error = teamStatsResults.error,
                        content = null,
                        isLoading = false
                    )
                    is Result.Success -> state.copy(
                        content = teamStatsResults.data.run {
                            // The list order is the on-screen order, 14 rows in all. A season
                            // header comes first, followed by standing, wins and podiums taken
                            // from teamData. An all-time header follows, then nine rows taken from
                            // stats. The first header passes the team colour's secondary value as
                            // an extra argument to ofResource. Header rows carry no valueText.
                            // Standing and the three season counts are bold. The all-time races,
                            // wins, podiums and points are bold too, and the remaining five rows
                            // are not.
                            listOf(
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_header_season_stats, teamData.teamColorHex.secondary),
                                    teamData.teamColorHex,
                                    isHeader = true
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_standing),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = true,
                                    valueText = teamData.standing.toOrdinalString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_wins),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = true,
                                    valueText = teamData.wins.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_podium),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = true,
                                    valueText = teamData.podiums.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_header_all_time),
                                    teamData.teamColorHex,
                                    isHeader = true
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_races_entered),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = true,
                                    valueText = stats.raceStarts.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_wins),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = true,
                                    valueText = stats.wins.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_podium),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = true,
                                    valueText = stats.podiums.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_championship_pts),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = true,
                                    valueText = stats.points.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_titles_won),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = false,
                                    valueText = stats.championships.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_highest_championship),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = false,
                                    valueText = stats.bestChampionshipPosition.toOrdinalString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_highest_race),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = false,
                                    valueText = stats.bestRacePosition.toOrdinalString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_fastest_laps),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = false,
                                    valueText = stats.fastestLaps.toString(),
                                ),
                                TeamDriversStatsItemEntity(
                                    ofResource(R.string.stats_tab_pole_pos),
                                    teamData.teamColorHex,
                                    isHeader = false,
                                    isTextBold = false,
                                    valueText = stats.poles.toString(),
                                ),
                            )
                        },
                        error = null,
                        isLoading = false
                    )
                }
            // The value of this last expression is what mapLatest emits downstream for this
            // request.
            states
        }.flowOn(dispatcherProvider.io())
            .onEach { newState ->
                // This step is downstream of flowOn, so it runs in viewModelScope's context rather
                // than on io, and collection ends when the ViewModel is cleared. The new state is
                // named: a bare `it` inside setScreenState would be that lambda's own (current) state.
                setScreenState { newState }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Called by the base class to get the state the screen holds before any refresh has completed.
     */
    override fun createInitialState(): TeamStatsTabScreenState {
        return TeamStatsTabScreenState()
    }

    /**
     * TabsEvent.OnTabsLoaded is the only branch, so this is the single place where this tab asks
     * for its data.
     */
    override suspend fun handleAction(event: TabsEvent) {
        when (event) {
            // Calls refresh with true.
            TabsEvent.OnTabsLoaded -> refresh(true)
        }
    }
}
