/*
 * Renders the teams list screen from a view model's state flow and routes its effects to
 * navigation. TeamsScreen collects the state, handles OpenTeamDetails by navigating to the team
 * detail destination, and passes the state plus the view model's setAction into TeamsContent.
 * TeamsContent picks exactly one branch in priority order: loading placeholders, error with retry,
 * empty message, or the list. List rows and the retry button send TeamsListAction values back
 * through setAction.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import com.calvodex.formulae.teams_drivers_common.components.TeamDriversCard as TeamItemComponent
import com.calvodex.formulae.teams_drivers_common.components.TeamCardPlaceholder
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

@Composable
fun TeamsScreen(viewModel: TeamsListViewModel) {

    // Collecting the flow as state recomposes the screen on each emission.
    val state by viewModel.stateFlow
        .collectAsState()

    val navigator = LocalFeatureNavigator.current

    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            is TeamsEffect.OpenTeamDetails -> {
                // The favourite flag is passed as a string, and the team name and colour carried
                // by the effect are not used here.
                navigator.navigate(
                    TeamsDriversDestination.TeamDetail(
                        effect.teamId,
                        effect.hasFavouriteTeam.toString()
                    ),
                    false
                )
            }
            // The effect parameter is nullable, so a null value is matched and ignored.
            null -> Unit
        }
    }

    TeamsContent(
        state,
        viewModel::setAction
    )
}

@Composable
fun TeamsContent(
    state: TeamsListScreenState,
    onAction: (TeamsListAction) -> Unit
) {
    // Order matters: isLoading wins even when an error or teams are present, and an error wins
    // over any teams.
    when {
        state.isLoading -> LoadingList()
        state.error != null -> ErrorContent(state.error, onAction)
        // No teams to show: fall back to the empty-state message
        state.teams == null || state.teams.teams.isEmpty() -> LoadingScreen()
        else -> TeamsList(state.teams.teams, onAction)
    }
}

@Composable
fun TeamsList(teams: List<TeamEntity>, onAction: (TeamsListAction) -> Unit) {
    LazyColumn {
        items(teams.size) { index ->
            val team = teams[index]
            TeamItemComponent(
                team.name,
                team.drivers.getOrNull(0),
                team.drivers.getOrNull(1),
                team.carImageUrl,
                team.teamLogo,
                hexToColor(team.teamColorHex.primary)
            ) { onAction(TeamsListAction.TeamClicked(team)) }
            Divider(color = AppColors.SurfaceVariant)
        }
    }
}

@Composable
fun ErrorContent(errorType: ErrorType, onAction: (TeamsListAction) -> Unit) {
    ErrorView(errorType = errorType, onRetry = { onAction(TeamsListAction.RefreshAction) })
}

@Composable
fun LoadingList() {
    LazyColumn {
        // Ten fixed placeholder cards stand in while loading.
        items(10) {
            TeamCardPlaceholder()
        }
    }
}

@Composable
fun LoadingScreen() {
    MessageWithAction()
}
