package com.calvodex.formulae.teams_drivers.screens.teams.tabs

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
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamResultsUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class TeamStatsTabViewModel(
    private val teamStatsUseCase: GetTeamResultsUseCase,
    private val remoteConfigUseCase: MinimumVersionUseCase,
    dispatcherProvider: DispatcherProvider2,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<TeamStatsTabScreenState, TabsEvent>() {

    /**
     * A missing "team_id" argument does not throw; it yields an empty id that is still passed to
     * the use case. The lazy read happens on the first fetch, not at construction.
     */
    private val teamId by lazy { savedStateHandle.get<String>("team_id") ?: "" }

    /**
     * This only subscribes to refresh requests; nothing is fetched until a refresh is asked for.
     */
    init {
        // The loading flag is set and the old error cleared before the fetch starts, so a retry
        // after a failure never shows the stale error while it runs. flowOn below is downstream of
        // this step, so it also runs on the io dispatcher.
        refreshRequests.onEach {
            setScreenState {
                state.copy(isLoading = true, error = null)
            }
        }.mapLatest {
            // mapLatest cancels a fetch still running when a newer refresh arrives, so only the
            // latest request's state reaches the screen. The state is copied when the result
            // returns, not when the request started.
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
                            // Row order is the display order: a season header, three season rows
                            // from teamData, an all-time header, then nine career rows from stats.
                            // Only the header rows take the secondary colour from the team's
                            // scheme.
                            listOf(
                                StatRow(
                                    ofResource(R.string.stats_tab_header_season_stats, teamData.colorScheme.secondary),
                                    teamData.teamColor,
                                    showAsHeader = true
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_standing),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = true,
                                    polishedEvent = teamData.seasonPosition.toOrdinalString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_wins),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = true,
                                    polishedEvent = teamData.seasonWins.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_podium),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = true,
                                    polishedEvent = teamData.seasonPodiums.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_header_all_time),
                                    teamData.teamColor,
                                    showAsHeader = true
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_races_entered),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = true,
                                    polishedEvent = stats.racesEntered.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_wins),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = true,
                                    polishedEvent = stats.totalWins.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_podium),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = true,
                                    polishedEvent = stats.totalPodiums.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_championship_pts),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = true,
                                    polishedEvent = stats.championshipPoints.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_titles_won),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = false,
                                    polishedEvent = stats.titles.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_highest_championship),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = false,
                                    polishedEvent = stats.highestChampionshipPosition.toOrdinalString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_highest_race),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = false,
                                    polishedEvent = stats.highestRacePosition.toOrdinalString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_fastest_laps),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = false,
                                    polishedEvent = stats.fastestLaps.toString(),
                                ),
                                StatRow(
                                    ofResource(R.string.stats_tab_pole_pos),
                                    teamData.teamColor,
                                    showAsHeader = false,
                                    showRaceIcon = false,
                                    polishedEvent = stats.polePositions.toString(),
                                ),
                            )
                        },
                        error = null,
                        isLoading = false
                    )
                }
            // Failure drops any previous content and success drops any previous error, so the two
            // never show together.
            states
        }.flowOn(dispatcherProvider.io())
            .onEach {
                // This step is downstream of flowOn, so it runs in viewModelScope's context rather
                // than on io, and collection ends when the ViewModel is cleared.
                setScreenState { it }
            }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): TeamStatsTabScreenState {
        return TeamStatsTabScreenState()
    }

    /**
     * Tab loading is the only event, so a fetch starts only once the tab reports it has loaded.
     */
    override suspend fun handleAction(event: TabsEvent) {
        when (event) {
            TabsEvent.OnTabsLoaded -> refresh(true)
        }
    }
}
