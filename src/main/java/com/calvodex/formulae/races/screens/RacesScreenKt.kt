/*
 * Renders the races screen: RacesScreen takes state and one-shot effects from RacesViewModel, and
 * RacesContent shows either an error screen or a scaffold with a tab row over a horizontal pager.
 * User input goes back to the view model only as RacesEvent values passed to setAction. One pager
 * state is shared by the tab row, the paged layout and the effect handler. Tab clicks,
 * effect-driven scrolls and swipes therefore move the same page, and each page change is reported
 * as TabSelected.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.analytics.AnalyticsEvent
import com.calvodex.formulae.analytics.utils.LocalAnalytics as localAnalytics
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.common.base.components.tabbar.TabBarAccompanistRow
import com.calvodex.formulae.common.base.components.tabbar.TabBarHorizontalLayout
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.races.navigation.RacesRoute
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

@Composable
fun RacesError(
    error: ErrorType,
    onEvent: (RacesEvent) -> Unit
) {
    // Retry sends ViewAppeared again; remembering the callback on onEvent keeps its identity
    // across recompositions while onEvent is unchanged.
    ErrorScreen(
        error = error,
        onRetryClick = remember(onEvent) {
            { onEvent(RacesEvent.ViewAppeared) }
        }
    )
}

@Composable
fun RacesScreen(
    model: RacesViewModel = run {
        // Composing without a ViewModelStoreOwner throws IllegalStateException; the same owner
        // scopes the view model and builds its Hilt factory.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = createHiltViewModelFactory(viewModelStoreOwner)
        )
    },
) {
    val state by model.stateFlow.collectAsState()
    // currentTabIndex is only used as the starting page when the pager state is first created;
    // later changes to it are not read here.
    val pagerState = rememberPagerState(state.currentTabIndex)
    val toolbarController = LocalToolbarController.current
    val modalNavigator = LocalIntentNavigator.current
    val navigator = LocalFeatureNavigator.current
    val analytics = localAnalytics.current
    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition, so the white bars are applied again each time.
    systemUiController.setSystemBarsColor(AppColors.White)

    // The handler is reassigned on every recomposition, so a back event tracks analytics and then
    // opens the calendar URL from the latest state in a web view modal; other navigation events
    // are ignored.
    toolbarController.onNavigate = { event ->
        when (event) {
            NavigationEvent.BackEvent -> {
                analytics.trackScreen(AnalyticsEvent2.EventCode27)
                modalNavigator.startModal(
                    WebViewDestination.MainDestination(
                        data = DetailModalData(
                            "",
                            url = state.calendarUrl,
                            false
                        )
                    ),
                )
            }

            else -> {}
        }
    }

    HandleEffects(
        effectFlow = model.effects
    ) { effect ->
        when (effect) {
            is RacesEffect.OnTabClicked -> {
                // animateScrollToPage suspends, so it gets its own coroutine; the 0f offset lands
                // exactly on the target page.
                launch {
                    pagerState.animateScrollToPage(effect.index, 0f)
                }
            }

            is RacesEffect.OnRaceClick -> {
               // Race detail is opened by the clicked race's id.
               navigator.navigate(
                   destination = RacesRoute.RaceDetailDestination(effect.race.id),
                   false
               )
            }

            else -> {}
        }
    }

    // Report the page the pager settles on back to the view model
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page on first collection and then on each change, so
        // starting on tab 2 sends TabSelected(2) at once. Because the effect is keyed on
        // pagerState, the collector restarts only if a new pager state is created.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            model.setAction(RacesEvent.TabSelected(page))
        }
    }

    // The bound setAction reference routes every UI event to the view model.
    RacesContent(
        state = state,
        onEvent = model::setAction,
        pagerState = pagerState
    )
}

@Composable
fun RacesContent(
    state: RacesScreenState,
    onEvent: (RacesEvent) -> Unit,
    pagerState: PagerState
) {
    // A non-null error replaces the whole tabbed layout with the error screen.
    state.error?.let {
        RacesError(
            error = it,
            onEvent = onEvent
        )
    } ?: run{
        RacesScaffold(
            state = state,
            onEvent = onEvent,
            pagerState = pagerState
        )
    }
}

@Composable
fun RacesScaffold(
    state: RacesScreenState,
    onEvent: (RacesEvent) -> Unit,
    pagerState: PagerState
) {
    // The tab height is fixed at 40.dp, and TabHeightValues receives its raw float value, 40f.
    val topBarHeight by rememberUpdatedState(newValue = 40.dp)
    // The derived state is rebuilt whenever state.tabs changes, and both the tab row and the pager
    // read their tabs from it.
    val tabsList = remember(state.tabs) {
        derivedStateOf { state.tabs }
    }
    // The scaffold padding is applied to the pager so that pages start below the tab row and its
    // two dividers.
    Scaffold(
        topBar = {
            Column() {
                Divider(color = AppColors.Divider)
                // The active tab is white on a blue row, with dark blue text and indicator; the
                // click callback is remembered per onEvent so it keeps its identity across
                // recompositions.
                TabBarAccompanistRow(
                    tabHeightValues = TabHeightValues(topBarHeight.value),
                    tabsList = tabsList.value,
                    currentTabIndex = state.currentTabIndex,
                    pagerState = pagerState,
                    backgroundActive = AppColors.White,
                    backgroundInactive = AppColors.Blue,
                    textColor = AppColors.DarkBlue,
                    indicatorColor = AppColors.DarkBlue,
                    onTabClicked = remember(onEvent) {
                        { index: Int -> onEvent(RacesEvent.TabClicked(index)) }
                    }
                )
                Divider(color = AppColors.Divider)
            }

        },
        backgroundColor = AppColors.Surface
    ) { paddingValues ->
        TabBarHorizontalLayout(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            colored = false,
            tabsList = tabsList.value,
            tabContent = TabBarComposable(
                state = state,
                onEvent = onEvent
            ),
            pagerState = pagerState
        )
    }
}
