package com.calvodex.formulae.teams_drivers.screens.teams.tabs

import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.utils.hiltViewModel

/** The team detail's statistics tab, on the view model of the team's destination. */
@Composable
fun TeamStatsTabScreen(viewModel: TeamStatsTabViewModel = hiltViewModel()) = screen(viewModel)
