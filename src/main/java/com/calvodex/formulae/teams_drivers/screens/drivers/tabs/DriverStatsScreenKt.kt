/*
 * Renders the driver stats tab from a state object collected from the view model's flow.
 * DriverStatsScreen collects the state and passes it, with the view model's setAction, to
 * DriverStatsContent. DriverStatsContent picks exactly one branch in a fixed order: skeleton rows,
 * an error view with retry, a message when there are no rows, or one StatsItemRow per entry. Retry
 * sends DriversTabAction.Opened back through that same callback.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers_common.components.TeamDriversStatsItemEntity
import com.calvodex.formulae.teams_drivers_common.components.StatsItemRow
import com.calvodex.formulae.teams_drivers_common.components.PlaceholderRow

@Composable
public fun DriverStatsScreen(viewModel: DriverStatsViewModel) {
    // collectAsState makes the screen recompose each time stateFlow emits a new state.
    val state = viewModel.stateFlow.collectAsState()
    DriverStatsContent(state.value, viewModel::setAction)
}

@Composable
public fun DriverStatsContent(state: DriverStatsTabScreenState, onAction: (DriversTabAction) -> Unit) {
    // Branch order decides precedence: isLoading wins even when error or content is set, and an
    // error beats content, so isLoading=false with an error and a full list still shows the error.
    if (state.isLoading) {
        PlaceholderContent()
    } else if (state.error != null) {
        ErrorContent(state.error, onAction)
    } else if (state.content.isNullOrEmpty()) {
        // Reached both when content is null and when it is an empty list.
        LoadingContent()
    } else {
        // content is known to be non-null here because isNullOrEmpty returned false.
        DriverStatsList(state.content)
    }
}

@Composable
public fun LoadingContent() {
    MessageWithAction()
}

@Composable
public fun ErrorContent(error: ErrorType, onAction: (DriversTabAction) -> Unit) {
    // Retry callback is kept across recompositions while onAction stays the same
    val onRetry = remember(onAction) { { onAction(DriversTabAction.Opened) } }
    ErrorView(error, onRetry = onRetry)
}

@Composable
public fun PlaceholderContent() {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // Fixed number of skeleton rows shown while loading
        for (index in 0 until 15) {
            PlaceholderRow()
        }
    }
}

@Composable
public fun DriverStatsList(content: List<TeamDriversStatsItemEntity>) {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // Column is not lazy, so every row is composed at once, in list order.
        for (row in content) {
            StatsItemRow(row)
        }
    }
}
