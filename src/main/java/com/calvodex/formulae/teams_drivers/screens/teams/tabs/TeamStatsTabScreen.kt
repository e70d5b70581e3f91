/*
 * Renders the team stats tab from a TeamStatsTabScreenState, showing loading placeholders, an
 * error view with retry, a list of stat rows, or an empty message. screen collects the view
 * model's state flow and hands each value, plus setAction, to the stateless content. A retry from
 * the error view goes back through that same callback.
 */
package com.calvodex.formulae.teams_drivers.screens.teams.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.misc.MessageWithAction as EmptyStateMessage
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TabsEvent
import com.calvodex.formulae.teams_drivers_common.components.TeamDriversStatsItemEntity
import com.calvodex.formulae.teams_drivers_common.components.StatsItemRow
import com.calvodex.formulae.teams_drivers_common.components.PlaceholderRow

@Composable
fun screen(viewModel: TeamStatsTabViewModel) {
    content(
        state = viewModel.stateFlow.collectAsState().value,
        onAction = viewModel::setAction
    )
}

@Composable
fun content(
    state: TeamStatsTabScreenState,
    onAction: (TabsEvent) -> Unit,
) {
    // Check order matters: isLoading wins even if error or content is set, and error beats
    // content. Null content and an empty list both end in the empty message.
    if (state.isLoading) loadingContent()
    else if (state.error != null) errorContent(
        onAction = onAction,
        errorType = state.error
    )
    else if (state.content != null && state.content.isNotEmpty()) itemList(state.content)
    else emptyContent()
}

@Composable
fun errorContent(
    errorType: ErrorType,
    onAction: (TabsEvent) -> Unit,
) {
    // The retry callback re-sends OnTabsLoaded so the view model can load again.
    ErrorView(errorType) { onAction(TabsEvent.OnTabsLoaded) }
}

@Composable
fun loadingContent() {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        // Placeholder rows shown while the stats are loading
        repeat(15) {
            PlaceholderRow()
        }
    }
}

@Composable
fun loadingPreview() = loadingContent()

@Composable
fun emptyContent() {
    // EmptyStateMessage is an import alias of MessageWithAction, here called with no arguments.
    EmptyStateMessage()
}

@Composable
fun itemList(
    items: List<TeamDriversStatsItemEntity>,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
    ) {
        // Each row is composed at once inside a plain Column, with no lazy list.
        items.forEach { StatsItemRow(it) }
    }
}
