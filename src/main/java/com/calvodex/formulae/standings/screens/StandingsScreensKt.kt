/*
 * Builds the team standings screen. StandingsTeamsScreen collects view model state, routes
 * one-shot effects to navigation and routes lifecycle callbacks to view model actions.
 * StandingsContent then picks exactly one of four views: a skeleton, an error block with retry, a
 * no-data message or the list. Every user interaction flows back as a StandingsTeamsEvent through
 * the view model's setAction, while the season banner click goes straight to the caller's
 * callback.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination

@Composable
internal fun NoDataMessage() {
    StringText("No Data",
        fontColor = AppColors.Primary,
        fontSize = 24.sp.densityScaledSize(),
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        fontFamily = FontFamilies.FeSansMini,
        lineHeight = 24.sp)
}

@Composable
internal fun StandingsHeader(
    error: ErrorType,
    onAction: (StandingsTeamsEvent) -> Unit
) {
    ErrorContent(
        error = error,
        onRetry = { onAction(StandingsTeamsEvent.RetryClicked) })
}

@Composable
internal fun StandingsListSkeleton() {
    LazyColumn(
        content = StandingsListSkeletonContent)
}

@Composable
internal fun StandingsTeamsScreen(
    viewModel: StandingsTeamsViewModel,
    isLoading: Boolean,
    onSwitchOverBannerClick: () -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()
    val navigator = LocalFeatureNavigator.current
    // Only OpenTeamDetails effects navigate, to the team detail destination for its teamId; any
    // other effect is ignored here.
    HandleEffects(viewModel.effects) { it ->
        if (it is StandingsNavigationEvent.OpenTeamDetails) {
            navigator.navigate(
                TeamsDriversDestination.TeamDetail(
                    it.teamId,
                ),
                false
            )
        }
    }
    // Resume triggers a refresh only while isLoading is true. Back presses and disposal both send
    // BackPressed, so leaving the screen either way reports the same event.
    HandleLifeCycle(
        isRefreshable = isLoading,
        onResume = { if (isLoading) viewModel.setAction(StandingsTeamsEvent.RefreshClicked) },
        onBackPressed = { viewModel.setAction(StandingsTeamsEvent.BackPressed) },
        onDispose = { viewModel.setAction(StandingsTeamsEvent.BackPressed) })
    StandingsContent(
        state = state,
        onAction = viewModel::setAction,
        onSwitchOverBannerClick = onSwitchOverBannerClick)
}

@Composable
internal fun StandingsContent(
    state: StandingsTeamsScreenState,
    onAction: (StandingsTeamsEvent) -> Unit,
    onSwitchOverBannerClick: () -> Unit
) {
    // Branch order sets priority: loading beats an error, and an error beats an empty list. So a
    // state with isLoading true and an error set still shows the skeleton.
    when {
        state.isLoading -> StandingsListSkeleton()
        state.error != null -> StandingsHeader(state.error, onAction)
        state.teams.isEmpty() -> NoDataMessage()
        else -> StandingsList(
            items = state.teams,
            onItemClick = onAction,
            showBanner = state.showSeasonSwitchOverMessage,
            onBannerClick = onSwitchOverBannerClick
        )
    }
}

@Composable
internal fun StandingsList(
    items: List<TeamStandingsEntity>,
    onItemClick: (StandingsTeamsEvent) -> Unit,
    showBanner: Boolean,
    onBannerClick: () -> Unit
) {
    // The banner flag and click map to showHeader and onRefresh, and the list always starts with
    // selectedIndex 0.
    LazyColumn(
        content = LazyStandingsListContent(
            items = items,
            selectedIndex = 0,
            onItemClick = onItemClick,
            showHeader = showBanner,
            onRefresh = onBannerClick
        )
    )
}
