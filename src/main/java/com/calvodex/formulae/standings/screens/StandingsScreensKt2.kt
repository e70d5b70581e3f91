/*
 * Renders the driver standings screen from the view model's state flow and wires its effects and
 * lifecycle back to it. StandingsDriverScreen collects the state and turns OpenDriverDetails
 * effects into navigation to the driver detail destination. It also posts reload or resume actions
 * on lifecycle callbacks. StandingsStateContent then picks one of four views by checking loading,
 * error, empty drivers and otherwise the list, in that order. Events raised by the views return to
 * the view model through setAction.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination

@Composable
private fun NoDriversContent() {
    val text = "No Data"
    val fontFamily = FontFamilies.FeSansMini
    val color = AppColors.Primary
    // Text size is density-scaled while the line height stays a fixed 24.sp.
    CustomTextView(
        text,
        textSize = 24.sp.densityScaledSize(),
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        fontFamily = fontFamily,
        color = color,
        lineHeight = 24.sp,
    )
}

@Composable
private fun DriverSection(
    error: ErrorType,
    onEvent: (StandingsScreenEvent) -> Unit,
) {
    // Any action on the error view is reported as BackRequested, not as a reload.
    Error(error) { onEvent(StandingsScreenEvent.BackRequested) }
}

@Composable
private fun StandingsLazyColumn() {
    LazyColumn(content = StandingsLazyColumnContent)
}

@Composable
internal fun StandingsDriverScreen(
    viewModel: StandingsDriverViewModel,
    autoRefresh: Boolean,
    onSwitchOverBannerClick: () -> Unit,
) {
    val state = viewModel.stateFlow.collectAsState()
    val current = state.value
    // Navigator from composition local: navigates when the VM emits an effect
    val navigator = LocalFeatureNavigator.current
    HandleEffects(viewModel.effects) {
        // Other effect types are ignored here, so only driver detail openings navigate.
        if (it !is StandingsNavigationEvent2.OpenDriverDetails) return@HandleEffects
        navigator.navigate(TeamsDriversDestination.DriverDetail(it.driverId), false)
    }

    // onInit posts ReloadRequested only when autoRefresh is true, while onResume and onStart both
    // post ResumeRequested regardless.
    HandleLifeCycle(
        autoRefresh,
        onInit = {
            if (autoRefresh) {
                viewModel.setAction(StandingsScreenEvent.ReloadRequested)
            }
        },
        onResume = { viewModel.setAction(StandingsScreenEvent.ResumeRequested) },
        onStart = { viewModel.setAction(StandingsScreenEvent.ResumeRequested) },
    )
    // The banner click handler is passed in as onRetry and reaches the list content unchanged.
    StandingsStateContent(
        current,
        viewModel::setAction,
        onSwitchOverBannerClick,
    )
}

@Composable
internal fun StandingsStateContent(
    state: StandingDriverScreenState,
    onEvent: (StandingsScreenEvent) -> Unit,
    onRetry: () -> Unit,
) {
    // Loading → placeholder list, error → error view, no drivers → "No Data", otherwise → standings list
    when {
        // Loading is checked first, so an existing error or driver list is hidden while loading;
        // an error likewise wins over an empty list.
        state.isLoading -> StandingsLazyColumn()
        state.error != null -> DriverSection(state.error, onEvent)
        state.drivers.isEmpty() -> NoDriversContent()
        else -> TabbedLazyList(state.drivers, onRetry, onEvent, state.showSeasonSwitchOverMessage)
    }
}

@Composable
private fun TabbedLazyList(
    standings: List<StandingsDriver>,
    onRetry: () -> Unit,
    onEvent: (StandingsScreenEvent) -> Unit,
    showSeasonSwitchOverMessage: Boolean,
) {
    // Row building lives in StandingsDriverListContent, which also receives the season switch-over
    // flag.
    LazyColumn(
        content = StandingsDriverListContent(standings, onRetry, onEvent, showSeasonSwitchOverMessage),
    )
}

/** The drivers list as its compiler-built restart lambda (StandingsListLambda) calls it: changed flags and Composer first. */
internal fun TabbedLazyList(
    changed: Int, composer: androidx.compose.runtime.Composer, standings: List<StandingsDriver>, onRetry: () -> Unit,
    onEvent: (StandingsScreenEvent) -> Unit, showSeasonSwitchOverMessage: Boolean,
) = com.calvodex.formulae.common.utils.composableCall { TabbedLazyList(standings, onRetry, onEvent, showSeasonSwitchOverMessage) }(composer, changed and 1)
