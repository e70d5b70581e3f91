/*
 * Builds the standings screen: a tab bar above a horizontal pager, where each page shows one
 * standings list. StandingsScreen collects the view model's state, creates a pager state that
 * starts at the stored tab index, and reacts to one-off effects by animating the pager or opening
 * a web view modal. Each change of the pager's current page is sent back to the view model as
 * TabSelected, so the stored tab index follows the pager. TabsContent lays out the bar and the
 * pager, which share one pager state, and TabContent picks the screen for each tab type.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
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
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.components.tabbar.TabBarHorizontalLayout
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.utils.HandleEffects
import androidx.hilt.navigation.compose.hiltViewModel as rememberHiltViewModel
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.calvodex.formulae.standings.screens.StandingsTabEvent as StandingsTabEffect
import com.calvodex.formulae.standings.screens.StandingsTabEvent2 as StandingsTabEvent

@Composable
fun StandingsScreen(
    model: StandingsViewModel = rememberHiltViewModel(),
) {
    val state by model.stateFlow.collectAsState()
    // initialPage is read only when the pager state is first remembered, so later changes to
    // currentTabIndex do not move the pager by themselves.
    val pagerState = rememberPagerState(initialPage = state.currentTabIndex)
    val navigator = LocalIntentNavigator.current
    val systemUiController = rememberSystemUiController()
    // This call runs on every recomposition, so the status bar is set to white again each time the
    // state changes.
    systemUiController.setStatusBarColor(AppColors.White)

    // Here StandingsTabEffect aliases StandingsTabEvent, the effect type, while StandingsTabEvent
    // in this file aliases StandingsTabEvent2, the action type. Effects other than TabClicked and
    // OpenCalendar reach the else branch and are ignored.
    HandleEffects(model.effects) { event ->
        when (event) {
            is StandingsTabEffect.TabClicked -> launch { pagerState.animateScrollToPage(event.index) }
            is StandingsTabEffect.OpenCalendar -> navigator.startModal(
                WebViewDestination.MainDestination(
                    DetailModalData(
                        title = "",
                        url = event.url,
                        showShareOption = false,
                        showTitle = false
                    )
                )
            )
            else -> {}
        }
    }

    // Keyed on pagerState, so one collector runs per pager state. snapshotFlow emits the initial
    // page and then each distinct change, so a swipe from page 0 to page 1 sends TabSelected(1).
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            model.setAction(StandingsTabEvent.TabSelected(page))
        }
    }

    TabsContent(state, model::setAction, pagerState)
}

@Composable
fun TabsContent(
    state: StandingsScreenState,
    onAction: (StandingsTabEvent) -> Unit,
    pagerState: PagerState
) {
    // The value is the constant 40.dp, and tabHeight.value passes its raw Float, 40f, to
    // TabHeightValues.
    val tabHeight by rememberUpdatedState(40.dp)
    // The block is rebuilt only when the tabList reference changes, and derivedStateOf then
    // returns that same list.
    val tabs by remember(state.tabList) { derivedStateOf { state.tabList } }
    Scaffold(
        topBar = {
            Column {
                // A click only sends TabClicked with the tab's index. The highlighted tab comes
                // from state.currentTabIndex, which updates once the pager reports TabSelected.
                TabBarLazyRow(
                    tabHeight = TabHeightValues(tabHeight.value),
                    tabs = tabs,
                    selectedTabIndex = state.currentTabIndex,
                    pagerState = pagerState,
                    unselectedContentColor = AppColors.White,
                    selectedContentColor = AppColors.Blue,
                    unselectedBorderColor = AppColors.DarkBlue,
                    selectedBorderColor = AppColors.DarkBlue,
                    onTabSelected = { onAction(StandingsTabEvent.TabClicked(it)) }
                )
                Divider(color = AppColors.Outline)
            }
        },
    ) {
        // The pager gets the same pagerState as the tab bar, so both show the same page, and it
        // calls screenToLoad with each tab and a selected flag.
        TabBarHorizontalLayout(
            modifier = Modifier.padding(it).fillMaxWidth(),
            scrollable = false,
            data = tabs,
            screenToLoad = { tab, selected ->
                TabContent(
                    tab = tab,
                    selected = selected,
                    onTabSelected = onAction
                )
            },
            pagerState = pagerState,
        )
    }
}

@Composable
fun TabContent(tab: StandingsTab, selected: Boolean, onTabSelected: (StandingsTabEvent) -> Unit,) {
    // Each tab gets its own Hilt view model. The selected flag reaches each screen under a
    // different parameter name (autoRefresh, isLoading, isResumed), and the driver and team
    // banners both send the shared Refresh.instance action.
    when (tab) {
        is StandingsTab.DriversTab -> {
            StandingsDriverScreen(
                rememberHiltViewModel(),
                autoRefresh = selected,
                onSwitchOverBannerClick = { onTabSelected(StandingsTabEvent.Refresh.instance) },
                )
        }

        is StandingsTab.TeamsTab -> {
            StandingsTeamsScreen(
                rememberHiltViewModel(),
                isLoading = selected,
                onSwitchOverBannerClick = { onTabSelected(StandingsTabEvent.Refresh.instance) }
            )
        }

        is StandingsTab.ResultsTab -> {
            StandingsResultsScreen(
                rememberHiltViewModel(),
                isResumed = selected,
            )
        }
    }
}
