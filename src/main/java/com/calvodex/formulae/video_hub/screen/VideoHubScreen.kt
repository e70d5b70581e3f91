/*
 * Renders the video hub screen and routes its events. The view model's state flow feeds
 * VideoHubLayout, and every UI event goes back through model::setAction. The view model answers
 * some events with effects, and each effect opens a modal for a video, a playlist's full list or a
 * boxset. The layout shows ErrorContent when the state carries an error, otherwise ValidContent.
 * ValidContent draws the FDP promo overlays, scrolls back to the top when the first widget
 * changes, and wraps the list in pull-to-refresh.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.common.base.components.SwipeRefresh
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import androidx.compose.foundation.layout.statusBarsPadding
import com.calvodex.formulae.common.fdp.FdpInterstitialWrapper
import com.calvodex.formulae.common.fdp.FdpPinnedPromoWrapper
import com.calvodex.formulae.common.fdp.showPopup
import com.calvodex.formulae.common.utils.HandleEffects
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.video_player.navigation.BoxsetDetailsModalDestination as BoxsetDetailsDestination
import com.calvodex.formulae.video_player.navigation.VideoPlayerModalDestination
import com.calvodex.formulae.video_hub.navigation.AllVideosModalDestination
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.FdpPromoWidgetProvider

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.isInterstitial
import com.pl.library.fdp.core.widgets.isPinnedPromo
import com.pl.library.fdp.core.widgets.isPopup

/** Entry point of the video hub screen: wires the view model, navigation effects and screen tracking. */
@Composable
fun VideoHubScreen(
    model: VideoHubViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen each time the view model's state flow emits a new
    // value.
    val screenState by model.stateFlow.collectAsState()

    val intentNavigator = LocalIntentNavigator.current
    val analytics: Analytics = LocalAnalytics.current
    val systemUiController = rememberSystemUiController()
    // The status bar colour is set on every composition so that it matches the Surface background
    // the layout paints.
    systemUiController.setStatusBarColor(AppColors.Surface)

    // Each navigation effect maps to exactly one modal, and a null effect does nothing.
    HandleEffects(model.effects) {
        when (it) {
            is VideosAction.OnVideoClicked -> {
                // The player modal gets only the video and playlist ids, with no references.
                intentNavigator.startModal(
                    VideoPlayerModalDestination(
                        VideoPlayerModalDestination.Data(
                            videoId = it.videoId,
                            playlistId = it.playlistId,
                            references = null
                        )
                    )
                )
            }

            is VideosAction.OnViewAllClicked -> {
                intentNavigator.startModal(
                    AllVideosModalDestination(
                        AllVideosModalDestination.Data(it.title, it.playlistId)
                    )
                )
            }

            is VideosAction.OnBoxsetClicked -> {
                intentNavigator.startModal(
                    BoxsetDetailsDestination(
                        BoxsetDetailsDestination.Data(playlistId = it.playlistId)
                    )
                )
            }
            null -> Unit
        }
    }

    // The screen view is reported through the analytics instance from the composition, using this
    // screen's event code.
    HandleScreenTracking(
        trackScreen = { analytics.trackScreen(AnalyticsEvent2.EventCode8) }
    )

    // Events from the layout go straight to the view model, which may answer with one of the
    // effects handled above.
    VideoHubLayout(
        screenState = screenState,
        onAction = model::setAction
    )
}

/**
 * Main layout: shows the error content when the state has an error, otherwise the video list.
 */
@Composable
fun VideoHubLayout(
    modifier: Modifier = Modifier,
    screenState: VideoHubScreenState,
    onAction: (VideosEvent) -> Unit
) {
    // statusBarsPadding keeps both the error view and the list below the status bar, and the
    // Surface background fills the area behind it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.Surface)
            .statusBarsPadding()
    ) {
        // ErrorContent returns Unit, which is not null, so the elvis branch runs only when error
        // is null; the two contents never show together.
        screenState.error?.let { error -> ErrorContent(error, onAction) }
            ?: ValidContent(screenState, onAction)
    }
}

/**
 * Shows the popup, interstitial and pinned-promo FDP widgets of the state.
 */
@Composable
fun WidgetOverlays(state: VideoHubScreenState) {
    // The context is needed by showPopup, and the lifecycle owner by the interstitial and
    // pinned-promo wrappers.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Only FDP promo widgets that have finished loading are considered; loading and failed
    // states are skipped.
    state.widgetDataList.filterIsInstance<FdpPromoWidgetProvider.FdpPromoWidgetState>().forEach { widget ->
        if (widget.data is WidgetLoadState.Data) {
            val data = widget.data as WidgetLoadState.Data<FdpWidgetResult>
            // Branches are checked in order, so a result matching several kinds is shown only as a
            // popup first, then as an interstitial. Non-Success results fall to else.
            when {
                (data.value as? FdpWidgetResult.Success)?.isPopup() == true -> showPopup(
                    data.value, context
                )

                (data.value as? FdpWidgetResult.Success)?.isInterstitial() == true -> FdpInterstitialWrapper(
                    data.value, lifecycleOwner
                )

                (data.value as? FdpWidgetResult.Success)?.isPinnedPromo() == true -> FdpPinnedPromoWrapper(
                    data.value, lifecycleOwner
                )

                else -> Unit
            }
        }
    }
}

/**
 * Shows the loaded list with pull-to-refresh and the promo overlays, and resets the scroll
 * position when the list's content changes.
 */
@Composable
fun ValidContent(
    screenState: VideoHubScreenState,
    onAction: (VideosEvent) -> Unit,
) {
    val state = screenState
    val isRefreshing = state.isLoading
    // The remembered list state keeps the scroll position across recompositions, and the effect
    // below can reset it.
    val listState = rememberLazyListState()

    // First widget id seen on the initial load; null until then.
    var prevFirstCarouselId by remember { mutableStateOf<Int?>(null) }

    // Holds the hash of the first widget, or null when the list is empty. It is rebuilt whenever a
    // new widgetDataList instance arrives.
    val widgetIds by remember(state.widgetDataList) { derivedStateOf { state.widgetDataList.firstOrNull()?.hashCode() } }

    WidgetOverlays(state = state)

    // After the initial load, jump back to the top whenever the first widget changes.
    LaunchedEffect(widgetIds) {
        // prevFirstCarouselId is written at most once with a non-null value. For example, if the
        // hash goes from null to 42, it is stored and no scroll happens. A later change from 42 to
        // 57 then scrolls to item 0.
        if (prevFirstCarouselId != null) {
            listState.scrollToItem(0)
        } else {
            prevFirstCarouselId = widgetIds
        }
    }

    // The spinner follows the state's isLoading flag, and pulling sends Refresh to the view model.
    SwipeRefresh(
        isLoading = isRefreshing,
        onRefresh = { onAction(VideosEvent.Refresh) },
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // VideosContent runs inside the list's builder scope, so it declares the list rows.
            // Its callbacks are turned into events, and the boxset callback drops its sectionId.
            VideosContent(
                screenState = state,
                onBoxsetClick = { playlistId, sectionId ->
                    onAction(
                        VideosEvent.VideoBoxsetClick(playlistId)
                    )
                },
                onVideoClick = { videoId, playlistId ->
                    onAction(
                        VideosEvent.VideoClick(videoId, playlistId)
                    )
                },
                onViewAllClick = { titleGroup, playlistId -> onAction(VideosEvent.ViewAllClick(titleGroup, playlistId)) },
            )
        }
    }
}

@Composable
fun ErrorContent(error: ErrorType, onAction: (VideosEvent) -> Unit) {
    // Retry sends the same Refresh event as pull-to-refresh, so the view model needs only one
    // reload path.
    ErrorView(error, onRetry = { onAction(VideosEvent.Refresh) })
}
