/*
 * Renders the Latest feed screen with Jetpack Compose. LatestScreen collects state from a
 * Hilt-provided LatestViewModel and connects the toolbar, lifecycle, screen tracking and a sign-in
 * result launcher to view-model actions. It also turns each one-shot effect from the view model
 * into a feature navigation or a modal start. LatestBody shows ErrorState or ValidContent
 * depending on whether state.error is null, and ValidContent draws promo overlays and a
 * swipe-to-refresh lazy list. User input flows back up only through onAction, which is the view
 * model's setAction.
 */
package com.calvodex.formulae.latest.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.handleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.article.navigation.ArticleRoute
import com.calvodex.formulae.article_common.component.navigation.ArticleNavigationTarget
import com.calvodex.formulae.common.base.components.SwipeRefresh
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.ParentActivityLocal
import com.calvodex.formulae.common.base.compositions.NavigatorLocals
import com.calvodex.formulae.common.base.compositions.ToolbarControllerLocal
import com.calvodex.formulae.common.base.navigation.NavigateToDestinationBuilder
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.base.navigation.applySystemBarsPadding
import com.calvodex.formulae.common.fdp.FdpInterstitialWrapper
import com.calvodex.formulae.common.fdp.FdpPinnedPromoWrapper
import com.calvodex.formulae.common.fdp.showPopup
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import androidx.hilt.navigation.compose.hiltViewModel as rememberHiltViewModel
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.latest.navigation.LatestRoute
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.FdpPromoWidgetProvider
import com.calvodex.formulae.races.navigation.RacesRoute
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.standings.navigation.StandingsDestination
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversRoute
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import com.calvodex.formulae.video_hub.navigation.AllVideosModalDestination
import com.calvodex.formulae.video_player.navigation.BoxsetDetailsModalDestination as BoxsetDetailsDestination
import com.calvodex.formulae.video_player.navigation.VideoPlayerModalDestination
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.isInterstitial
import com.pl.library.fdp.core.widgets.isPinnedPromo
import com.pl.library.fdp.core.widgets.isPopup

/**
 * Shows the shared error view for the given error type and reports a retry upward as
 * LatestEvent.RetryClick instead of handling it here.
 */
@Composable
fun ErrorState(errorType: ErrorType, onAction: (LatestEvent) -> Unit) {
    ErrorView(
        errorType = errorType,
        onRetry = { onAction(LatestEvent.RetryClick) },
    )
}

@Composable
fun WidgetOverlays(state: LatestScreenState) {
    // Only FdpPromoWidgetState entries are checked for overlays. Every other widget
    // type in the list is skipped here.
    val widgetStates =
        state.widgetDataList
            .filterIsInstance<FdpPromoWidgetProvider.FdpPromoWidgetState>()

    for (widget in widgetStates) {
        val value = widget.data
        // A widget in any load state other than Data produces no overlay.
        if (value is WidgetLoadState.Data) {
            val widgetResult = value.value
            // Branches are tried in order, so a result that is both a popup and an interstitial is
            // shown only as a popup. A failed result, or a success that matches none of the three
            // checks, shows nothing.
            when {
                widgetResult is FdpWidgetResult.Success && widgetResult.isPopup() -> {
                    showPopup(widgetResult, LocalContext.current)
                }
                widgetResult is FdpWidgetResult.Success && widgetResult.isInterstitial() -> {
                    FdpInterstitialWrapper(widgetResult, LocalLifecycleOwner.current)
                }
                widgetResult is FdpWidgetResult.Success && widgetResult.isPinnedPromo() -> {
                    FdpPinnedPromoWrapper(widgetResult, LocalLifecycleOwner.current)
                }
            }
        }
    }
}

/**
 * Entry composable for the screen. When no view model is passed, it uses the one Hilt provides for
 * the current owner.
 */
@Composable
fun LatestScreen(viewModel: LatestViewModel = rememberHiltViewModel()) {
    val viewModelImpl = viewModel

    // collectAsState recomposes the screen on each stateFlow emission, and the delegate always
    // reads the latest value.
    val latestScreenState by viewModelImpl.stateFlow.collectAsState()

    val featureNavigator = NavigatorLocals.featureNavigator
    val intentNavigator = NavigatorLocals.intentNavigator
    val analytics = LocalAnalytics.current

    val toolbarController = ToolbarControllerLocal.toolbarController
    // The cast throws if the parent activity is not a ComponentActivity. The activity is handed to
    // the view model in Initialize further down.
    val activity = ParentActivityLocal.parentActivity as ComponentActivity
    // The handler is reassigned on every recomposition, replacing whatever was set on the shared
    // toolbar controller. A back event is sent as LatestEvent.LoginClick, and a forward event does
    // nothing.
    toolbarController.onNavigate = {
        when (it) {
            NavigationEvent.BackEvent -> viewModelImpl.setAction(LatestEvent.LoginClick)
            NavigationEvent.ForwardEvent -> {}
        }
    }

    val systemUiController = rememberSystemUiController()
    val surfaceColor = AppColors.Blue
    // Runs on every recomposition, so the system bars are set to AppColors.Blue again each time,
    // not just once.
    systemUiController.setSystemBarsColor(
        color = surfaceColor,
    )

    // The launcher is remembered across recompositions, so the sign-in modal started from the
    // Dismiss effect reports its result to this callback.
    val ssoWelcomeResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.data != null) {
                // A missing extra counts as false, so only an explicit true triggers ReloadClick.
                // A null result intent is ignored entirely.
                val fetched = result.data!!.getBooleanExtra("sign_in_success", false)
                if (fetched) {
                    viewModelImpl.setAction(LatestEvent.ReloadClick)
                }
            }
        }

    // Maps each one-shot effect to a destination. featureNavigator pushes in-app routes, passing
    // false as the second argument in every such call here, and intentNavigator opens modals.
    HandleEffects(viewModelImpl.effects) { events ->
        when (events) {
            LatestScreenEvent.Refresh -> {
                featureNavigator.navigate(TeamsDriversDestination.TeamsMainRoute, false)
            }
            is LatestScreenEvent.Back -> {
                featureNavigator.navigate(TeamsDriversRoute.EditPreferenceRoute, false)
            }
            LatestScreenEvent.Retry -> {
                featureNavigator.navigate(LatestRoute.PredictorsRoute.instance, false)
            }
            is LatestScreenEvent.RaceResultOpened -> {
                // Race results open in the main web view modal with the title shown and sharing
                // turned off.
                intentNavigator.startModal(
                    WebViewDestination.MainDestination(
                        data =
                            DetailModalData(
                                title = events.title,
                                url = events.url,
                                showShareOption = false,
                                showTitle = true,
                            ),
                    ),
                )
            }

            is LatestScreenEvent.RaceDetailOpened -> {
                featureNavigator.navigate(RacesRoute.RaceDetailDestination(events.raceId), false)
            }

            is LatestScreenEvent.DriverDetailOpened -> {
                featureNavigator.navigate(TeamsDriversDestination.DriverDetail(events.driverId), false)
            }

            is LatestScreenEvent.TeamDetailOpened -> {
                featureNavigator.navigate(TeamsDriversDestination.TeamDetail(events.teamId), false)
            }
            is LatestScreenEvent.FavDashboardLatestClicked -> {
                // Unlike the other in-app routes, this one goes straight through the NavController
                // using the route string of the chosen standings tab, with a
                // NavigateToDestinationBuilder built from featureNavigator.
                featureNavigator.navController.navigate(
                    StandingsDestination
                        .StandingTabDestination(events.standingTab)
                        .route,
                    NavigateToDestinationBuilder(featureNavigator),
                )
            }

            is LatestScreenEvent.VideoClicked -> {
                intentNavigator.startModal(
                    VideoPlayerModalDestination(
                        VideoPlayerModalDestination.Data(
                            videoId = events.videoId,
                            playlistId = events.playlistId,
                            references = null,
                        ),
                    ),
                )
            }
            is LatestScreenEvent.ViewAllVideosClicked -> {
                intentNavigator.startModal(
                    AllVideosModalDestination(
                        AllVideosModalDestination.Data(
                            title = events.title,
                            playlistId = events.playlistId,
                        ),
                    ),
                )
            }

            is LatestScreenEvent.BoxsetClicked -> {
                intentNavigator.startModal(
                    BoxsetDetailsDestination(
                        data =
                            BoxsetDetailsDestination.Data(
                                playlistId = events.playlistId,
                            ),
                    ),
                )
            }
            is LatestScreenEvent.WaysToWatchClicked -> {
                // showTitle is not passed here, so DetailModalData's default value applies, unlike
                // the race result modal above.
                intentNavigator.startModal(
                    WebViewDestination.WaysToWatchDestination(
                        data =
                            DetailModalData(
                                title = events.title,
                                url = events.url,
                                showShareOption = false,
                            ),
                    ),
                )
            }
            is LatestScreenEvent.OpenLiveRaceHub -> {
                intentNavigator.startModal(
                    LiveHubModalDestination(
                        LiveHubModalDestination.LiveHubModalData(
                            value = events.tabIndex,
                        ),
                    ),
                )
            }

            is LatestScreenEvent.ArticleClicked -> {
                featureNavigator.navigate(
                    ArticleRoute.ArticleDetailRoute(
                        articleTitle = events.title,
                        articleUrl = events.url,
                        articleCategory = events.articleCategory,
                    ),
                    false,
                )
            }
            is LatestScreenEvent.ViewAllArticlesClicked -> {
                // The playlist id is converted to a string because the all-articles target takes
                // it in that form.
                featureNavigator.navigate(
                    ArticleNavigationTarget.AllArticles(
                        allArticleTitle = events.title,
                        allArticlePlaylistId = events.playlistId.toString(),
                    ),
                    false,
                )
            }

            LatestScreenEvent.Dismiss -> {
                // Passing the result launcher makes the sign-in flow's result arrive in the
                // callback above, which reloads the feed on success.
                intentNavigator.launchModal(
                    SsoWelcomeModalDestination(
                        SsoWelcomeModalDestination.WelcomeModalData(
                            dismissible = true,
                        ),
                    ),
                    ssoWelcomeResultLauncher,
                )
            }
            // A null effect is ignored.
            null -> Unit
        }
    }

    // Keyed on Unit, so Initialize is sent once each time this composable enters the composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        viewModelImpl.setAction(LatestEvent.Initialize(activity))
    }

    // On resume the view model gets ShareClick, and on pause it gets DismissClick.
    HandleLifeCycle(
        key = viewModelImpl,
        onResumeAction = { viewModelImpl.setAction(LatestEvent.ShareClick) },
        onPauseAction = { viewModelImpl.setAction(LatestEvent.DismissClick) },
    )

    // The screen view is reported through the analytics local with AnalyticsEvent2.EventCode6, and
    // handleScreenTracking decides when the block runs.
    handleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.EventCode6)
    }

    // The method reference sends every user action straight to the view model.
    LatestBody(
        state = latestScreenState,
        onAction = viewModelImpl::setAction,
    )
}

/**
 * Fills the screen with the theme background and system-bar padding, then shows either the error
 * view or the feed, never both.
 */
@Composable
fun LatestBody(
    modifier: Modifier = Modifier,
    state: LatestScreenState,
    onAction: (LatestEvent) -> Unit,
) {
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .applySystemBarsPadding(),
    ) {
        // Any non-null error replaces the whole feed, even when widget data is present, and the
        // else branch receives the error as non-null.
        when (state.error) {
            null -> {
                ValidContent(
                    state = state,
                    onAction = onAction,
                )
            }
            else -> {
                ErrorState(errorType = state.error, onAction = onAction)
            }
        }
    }
}

/**
 * Draws overlays and the scrollable feed, and returns the list to the top when the first widget
 * changes after the first load.
 */
@Composable
fun ValidContent(
    state: LatestScreenState,
    onAction: (LatestEvent) -> Unit,
) {
    val listState = rememberLazyListState()
    // Holds the first-widget hash the effect below has stored, where null means nothing has been
    // stored yet.
    val reloadId = remember { mutableStateOf<Int?>(null) }

    // Hash of the first widget, used to detect list changes
    val firstWidgetId by remember(state.widgetDataList) {
        // remember is keyed on the list, so a new list instance recomputes the hash. Because
        // hashCode follows the widget's own equality, an equal first widget gives the same key and
        // causes no scroll.
        derivedStateOf { state.widgetDataList.firstOrNull()?.hashCode() }
    }

    WidgetOverlays(state = state)

    // The first value is only stored; later changes scroll the list back to the top
    LaunchedEffect(firstWidgetId) {
        // Example: the first load gives hash 42, reloadId is null, so 42 is stored and nothing
        // scrolls. A later refresh gives hash 57, which restarts the effect, and because reloadId
        // is 42 the list animates to item 0. reloadId is not updated after that, and if the first
        // hash is null (empty list), the next non-null hash is only stored.
        if (reloadId.value != null) {
            listState.animateScrollToItem(0)
        } else {
            reloadId.value = firstWidgetId
        }
    }

    SwipeRefresh(
        isLoading = state.isLoading,
        onRefresh = { onAction(LatestEvent.RetryClick) },
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 8.dp),
            state = listState,
        ) {
            // LatestScreenContent returns a function that is invoked with this LazyListScope to
            // emit the feed items.
            LatestScreenContent(
                state = state,
                onAction = onAction,
            ).invoke(this)
        }
    }
}
