/*
 * Renders the race results screen from a view model's state flow, choosing placeholder, error,
 * empty or list content. One-off effects from the view model turn into navigation to a results
 * detail destination. Lifecycle hooks send Retry on resume and Dismiss on dismiss or dispose.
 * Every user action, such as a race tap or error retry, goes back through setAction.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sports_domain.entity.StandingsRaceEntity
import com.calvodex.formulae.standings.navigation.StandingsDestination
import com.calvodex.formulae.standings.screens.item.RaceItem

@Composable
internal fun StandingsResultsScreen(viewModel: StandingsResultsViewModel, isResumed: Boolean) {
    // Each new emission of stateFlow triggers recomposition with the latest state.
    val state by viewModel.stateFlow.collectAsState()
    val navigator = LocalFeatureNavigator.current
    // A null effect is matched explicitly and ignored.
    HandleEffects(viewModel.effects, content = { action ->
        when (action) {
            is StandingsScreenAction.NavigateToWebResults -> {
                // The detail destination is built from the action's title and URL.
                navigator.navigate(StandingsDestination.ResultsDetailDestination(action.title, action.url), false)
            }
            null -> {}
        }
    })
    HandleLifeCycle(
        isResumed = isResumed,
        onResume = { if (isResumed) viewModel.setAction(StandingsEvent.Retry) },
        onDismiss = { viewModel.setAction(StandingsEvent.Dismiss) },
        onDispose = { viewModel.setAction(StandingsEvent.Dismiss) })
    StandingsContent(state = state, onAction = viewModel::setAction)
}

@Composable
fun StandingsContent(
    state: StandingsResultsScreenState, onAction: (StandingsEvent) -> Unit
) {
    // Branch order sets priority, so if isLoading is true and error is set, only the placeholder
    // shows.
    when {
        state.isLoading -> {
            PlaceholderContent()
        }

        state.error != null -> {
            ErrorContent(state.error, onAction)
        }

        // Reached only when not loading and error is null.
        state.data.isEmpty() -> NoDataContent()

        else -> {
            ResultsList(state.data, onAction)
        }
    }
}

@Composable
fun ResultsList(
    items: List<StandingsRaceEntity>, onAction: (StandingsEvent) -> Unit
) {
    LazyColumn {
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
        items(items.size) { index ->
            val race = items[index]
            // The click event carries the whole race entity, not just an id.
            RaceItem(race = race, onClick = { onAction(StandingsEvent.RaceClicked(race)) })
            // Live races get no divider below them.
            if (race.isLive.not()) {
                Divider(color = AppColors.SurfaceVariant)
            }
        }
    }
}

@Composable
fun PlaceholderContent() {
    LazyColumn {
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Fixed number of skeleton rows while the standings load
        items(15) {
            // Each blank row is full width and 72dp tall, after the same 24dp top spacer as the
            // real list.
            Spacer(modifier = Modifier.fillMaxWidth().height(72.dp))
        }
    }
}

@Composable
fun ErrorContent(error: ErrorType, onAction: (StandingsEvent) -> Unit) {
    // The error view's retry sends Refresh, which differs from the Retry event that the resume
    // hook sends.
    ErrorView(error = error, onRetry = { onAction(StandingsEvent.Refresh) })
}

@Composable
fun NoDataContent() {
    StringText(
        text = stringResource(R.string.no_data), textColor = AppColors.Primary,
        textSize = 24.sp.densityScaledSize, fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.FeSansMini, lineHeight = 24.sp
    )
}
