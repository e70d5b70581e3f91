/*
 * Lays out the teams/drivers screen as a tab row above a pager and keeps the pager and
 * TeamsDriversViewModel in step in both directions. Tab clicks go to the view model as actions,
 * and OnTabClicked effects from it run against the pager state. Page changes go back as
 * TabSelected actions. A toolbar forward event becomes Idle, then a Dismissed effect, which pops
 * the main back stack.
 */
package com.calvodex.formulae.teams_drivers.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.components.tabbar.TabBarAccompanistRow
import com.calvodex.formulae.common.base.components.tabbar.TabBarHorizontalLayout
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import androidx.hilt.navigation.compose.hiltViewModel as rememberHiltViewModel
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListScreen
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsListViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsScreen
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

@Composable
fun TeamsDriversScreen(model: TeamsDriversViewModel = rememberHiltViewModel()) {
    val screenState by model.stateFlow.collectAsState()
    // The pager takes its starting page from the first collected state only; later changes to
    // currentTabIndex are not applied to it here.
    val pagerState =
        rememberPagerState(initialPage = (screenState as TeamsDriversScreenState).currentTabIndex)

    rememberSystemUiController().setSystemBarsColor(AppColors.White)

    val navController = LocalMainNavController.current
    val navigationCallbackHolder = LocalToolbarController.current
    // Installed on create so the shared toolbar's forward events reach this view model; it
    // replaces whatever onNavigate held before.
    HandleLifeCycle(onCreateAction = {
        navigationCallbackHolder.onNavigate = NavigationEventHandler(model)
    })
    HandleEffects(model.effects) { effect ->
        when (effect) {
            is TeamsDriversScreenEvent.OnTabClicked -> launch { TabScrollEffect(pagerState, effect)(this) }
            TeamsDriversScreenEvent.Dismissed -> navController.popBackStack()
            null -> Unit
        }
    }
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page when collection starts and again on each distinct
        // change, so the starting page is also reported as TabSelected.
        snapshotFlow { pagerState.currentPage }
            .collect { model.setAction(TeamsDriversScreenAction.TabSelected(it)) }
    }

    TeamsDriversContent(screenState as TeamsDriversScreenState, model::setAction, pagerState)
}

@Composable
internal fun TeamsDriversContent(
    state: TeamsDriversScreenState,
    onAction: (TeamsDriversScreenAction) -> Unit,
    pagerState: PagerState
) {
    // tabHeight.value unwraps the Dp to the plain Float 40f that TabHeightValues takes.
    val tabHeight by rememberUpdatedState(newValue = 40.dp)
    // remember compares keys with equals, so only a list that differs in content rebuilds the
    // derived state.
    val tabs = remember(state.tabList) { derivedStateOf { state.tabList } }
    Column {
        Divider(color = AppColors.Surface)
        TabBarAccompanistRow(
            TabHeightValues(tabHeight.value, 2),
            tabs.value,
            state.currentTabIndex,
            pagerState,
            AppColors.White,
            AppColors.Blue,
            AppColors.DarkBlue,
            AppColors.DarkBlue,
            onTabClick = { onAction(TeamsDriversScreenAction.TabClicked(it)) }
        )
        // The offset moves the drawing up 1dp without changing layout, so this divider overlaps
        // the tab row's bottom edge.
        Divider(Modifier.offset(y = (-1).dp), color = AppColors.Surface)
        // Pages come from the same tabs value as the tab row, so page index i and tab index i name
        // the same tab.
        TabBarHorizontalLayout(
            modifier = Modifier.fillMaxSize(),
            scrollable = false,
            data = tabs.value,
            pagerState = pagerState,
            screenToLoad = { tab, _ -> TabContent(tab) }
        )
    }
}

/**
 * Default arguments are evaluated on every call, so both Hilt view models are requested whichever
 * tab is shown.
 */
@Composable
internal fun TabContent(
    tab: TeamsDriversTab,
    driversListViewModel: DriversListViewModel = rememberHiltViewModel(),
    teamsListViewModel: TeamsListViewModel = rememberHiltViewModel()
) {
    when (tab) {
        TeamsDriversTab.DriversTab -> DriversListScreen(driversListViewModel)
        TeamsDriversTab.TeamsTab -> TeamsScreen(teamsListViewModel)
    }
}
