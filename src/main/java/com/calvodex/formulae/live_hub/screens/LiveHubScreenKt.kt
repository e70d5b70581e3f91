/*
 * Builds the live hub screen from a view model's state and one-shot effects. LiveHubScreen
 * connects that view model to the app's navigators, the status bar, a tab pager and video player
 * callbacks, then passes everything to LiveHubContent. LiveHubContent lays out a radio top bar, a
 * tab row and a pager that share one PagerState, and TabContent picks the body for each tab. User
 * input goes back as LiveHubAction values through setAction. LiveHubEvent effects coming out of
 * the view model become navigation, pager scrolls, player commands or radio commands.
 */
package com.calvodex.formulae.live_hub.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.common.base.components.tabbar.TabBarConfig
import com.calvodex.formulae.common.base.components.tabbar.TabBarAccompanistRow
import com.calvodex.formulae.common.base.components.tabbar.TabPager
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator as LocalModalNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common_resources.theme.AppColors.DarkBlue
import com.calvodex.formulae.common_resources.theme.AppColors.Grey
import com.calvodex.formulae.common_resources.theme.AppColors.Primary
import com.calvodex.formulae.common_resources.theme.AppColors.White
import com.calvodex.formulae.drivers_radio.composition.LocalCustomCommandSender
import com.calvodex.formulae.drivers_radio.navigation.DriversRadioModalDestination
import com.calvodex.formulae.live_hub.components.LiveHubContent as LiveHubBlogContent
import com.calvodex.formulae.live_hub.components.LiveTab
import com.calvodex.formulae.live_hub.components.RadioTopBar
import com.calvodex.formulae.live_hub.entity.CallbackHolder
import com.calvodex.formulae.live_hub.navigation.LiveHubDestination
import com.calvodex.formulae.live_hub.screens.schedule.ScheduleListScreen
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.predictor.screen.PredictorPromosScreen
import com.calvodex.formulae.sports_domain.entity.RaceState
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

/**
 * A non-null video marks a return from the full-screen player. tabIndex is the page to jump to
 * when the screen first appears.
 */
@Composable
internal fun LiveHubScreen(
    onClose: () -> Unit,
    video: VideoPlayerVideoEntity? = null,
    tabIndex: Int = 0,
    viewModel: LiveHubViewModel = hiltViewModel()
) {

    // Every new value from stateFlow recomposes the screen with the latest LiveHubScreenState.
    val state by viewModel.stateFlow.collectAsState()
    // The pager takes state.currentTabIndex only as its first page. Later changes to that index do
    // not move it, so moves go through scrollToPage or animateScrollToPage below.
    val pagerState = rememberPagerState(state.currentTabIndex)
    val navigator = LocalFeatureNavigator.current
    val webViewLauncher = LocalWebViewNavigator.current
    val modalNavigator = LocalModalNavigator.current
    val customCommandSender = LocalCustomCommandSender.current
    val systemUiController = rememberSystemUiController()
    // This holder is kept across recompositions. It goes to the Timings tab and is called when the
    // Loaded effect arrives.
    val callbackHolder = remember { CallbackHolder() }
    // These callbacks are created once, so the player and the OnBackFromFullScreen handler below
    // act on the same object. Playback progress is sent to the view model as
    // VideoChangedFromPlayer.
    val videoCallbacks = remember {
        VideoPlayerCallbacks().apply {
            onProgressListener = { progress ->
                viewModel.setAction(LiveHubAction.VideoChangedFromPlayer(progress))
            }
        }
    }

    // Runs again whenever state.data changes. DarkBlue is used only while the race state is
    // OnSession; Grey covers every other state and null data.
    LaunchedEffect(state.data) {
        val color = if (state.data?.state is RaceState.SessionState.OnSession) {
            DarkBlue
        } else {
            Grey
        }
        systemUiController.setStatusBarColor(
            color = color
        )
    }

    // Scrolls to the requested tab once when the screen enters composition
    LaunchedEffect(Unit) {
        // If tabIndex differs from the initial page, this jump changes currentPage, so the
        // snapshotFlow collector below reports it as TabSelected.
        launch { pagerState.scrollToPage(tabIndex) }
    }

    // Keyed on video, so each new entity from the full-screen player triggers this again.
    LaunchedEffect(video) {
        // A null video means an ordinary entry, and nothing is sent.
        video ?: return@LaunchedEffect
        viewModel.setAction(LiveHubAction.BackFromFullScreen(data = video))
    }

    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            // Closed hands control back to the caller through onClose.
            LiveHubEvent.Closed -> onClose()
            is LiveHubEvent.OnTabClicked -> {
                // Runs as a child coroutine, so the animated scroll does not hold up the effect
                // handler.
                launch { pagerState.animateScrollToPage(effect.index) }
            }

            LiveHubEvent.Dismissed -> {
                // Dismissed opens the drivers radio modal.
                modalNavigator.startModal(DriversRadioModalDestination(0))
            }

            is LiveHubEvent.OnOpenExternalWebView -> {
                WebViewLauncher.openUrlWithFallback(webViewLauncher, effect.url)
            }

            is LiveHubEvent.OnFullScreenClicked -> {
                // Every field of the video entity is turned into a string for the destination, and
                // the URL type is passed as its description.
                navigator.navigate(
                    LiveHubDestination.FullScreenDestination(
                        mediaId = effect.data.mediaId.toString(),
                        autoplay = effect.data.shouldAutoPlay.toString(),
                        videoPosition = effect.data.initialPosition.toString(),
                        urlType = effect.data.videoUrlType.description,
                        isMuted = effect.data.isMuted.toString(),
                        isLive = effect.data.isLive.toString()

                    ),
                    false
                )
            }

            is LiveHubEvent.OnBackFromFullScreen -> {
                // Restores playback after full screen in this order: first seek to the saved
                // position, then set play or pause, then restore mute.
                videoCallbacks.seekListener(effect.data.mediaId, effect.data.initialPosition)
                videoCallbacks.onPlayPauseListener(effect.data.shouldAutoPlay)
                videoCallbacks.onMuteChangedListener(effect.data.isMuted)
            }

            LiveHubEvent.Loaded -> {
                // Calls whatever callback is currently stored in the holder shared with the
                // Timings tab.
                callbackHolder.callback()
            }

            is LiveHubEvent.NextDriverRadio -> {
                // Forwards the effect's bundle to the custom command sender under the
                // remove-driver command string.
                customCommandSender.onResult("play_stop_remove_driver", effect.bundle)
            }

            is LiveHubEvent.PlayOrStopDriverRadio -> {
                // Same route as above, but under the play or stop radio command string.
                customCommandSender.onResult("play_stop_radio", effect.bundle)
            }

            else -> Unit
        }

    }

    // Sends Resume and Pause to the view model as the lifecycle moves.
    HandleLifeCycle(
        viewModel,
        onResumeAction = { viewModel.setAction(LiveHubAction.Resume) },
        onPauseAction = { viewModel.setAction(LiveHubAction.Pause) },
    )

    // snapshotFlow emits the current page first and then each distinct change. So swipes, scrolls
    // started from code and the initial page all reach the view model as TabSelected.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.setAction(LiveHubAction.TabSelected(page))
        }
    }

    // LiveHubContent gets all its state and callbacks from here and holds none of its own.
    LiveHubContent(
        state = state,
        onAction = viewModel::setAction,
        callback = callbackHolder,
        videoCallbacks = videoCallbacks,
        pagerState = pagerState
    )

}

/**
 * Draws from the given state alone. Every user action is passed out through onAction.
 */
@Composable
internal fun LiveHubContent(
    state: LiveHubScreenState,
    onAction: (LiveHubAction) -> Unit,
    callback: CallbackHolder,
    videoCallbacks: VideoPlayerCallbacks,
    pagerState: PagerState
) {
    // The tab row is a fixed 40 dp tall.
    val tabHeight by rememberUpdatedState(40.dp)
    // The tab list is recomputed only when state.tabList is replaced.
    val tabs by remember(state.tabList) { derivedStateOf { state.tabList } }
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(Primary)
            ) {
                // The bar's callbacks are mapped to actions: close sends Pause, open radio sends
                // Dismiss, next driver sends Stop, and play/stop sends OnPlayStopRadio with the
                // bar's value.
                RadioTopBar(
                    raceState = state.data?.state,
                    isPlaying = state.isRadioPlaying,
                    driverName = state.driverTla,
                    onClose = { onAction(LiveHubAction.Pause) },
                    onOpenRadio = { onAction(LiveHubAction.Dismiss) },
                    onNextDriverRadio = { onAction(LiveHubAction.Stop) },
                    onPlayStopRadio = { onAction(LiveHubAction.OnPlayStopRadio(it)) }
                )
                // Clicking a tab only sends TabSelected. The pager moves only when an OnTabClicked
                // effect reaches LiveHubScreen.
                TabBarAccompanistRow(
                    TabBarConfig(tabHeight, 2),
                    tabs,
                    state.currentTabIndex,
                    pagerState,
                    onTabClick = { onAction(LiveHubAction.TabSelected(it)) }
                )
                // The -1 dp offset lays the divider over the bottom edge of the tab row.
                Divider(
                    modifier = Modifier.offset(y = (-1).dp),
                    color = White.copy(alpha = 0.2f)
                )
            }
        }
    ) { paddingValues ->
        TabPager(
            Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            false,
            tabs,
            { tab -> TabContent(tab, state, callback, videoCallbacks, onAction) },
            pagerState
        )
    }

}

/**
 * Chooses the body for one pager page; a tab it does not know shows nothing.
 */
@Composable
internal fun TabContent(
    tab: LiveHubTab,
    state: LiveHubScreenState,
    callback: CallbackHolder,
    videoCallbacks: VideoPlayerCallbacks,
    onAction: (LiveHubAction) -> Unit
) {
    when (tab) {
        LiveHubTab.BlogTab -> {
            // The blog tab gets the race data, the live stream, the shared video callbacks and the
            // current error.
            LiveHubBlogContent(
                liveHubRaceEntity = state.data,
                videoPlayerVideoEntity = state.liveStream,
                videoPlayerInfo = videoCallbacks,
                errorType = state.error,
                tabTitle = tab.title.content(),
                action = onAction
            )
        }

        LiveHubTab.TimingsTab -> {
            // The Timings tab gets the shared CallbackHolder that the Loaded effect later calls.
            LiveTab(
                tabName = tab.title.content(),
                info = callback
            )
        }

        LiveHubTab.ScheduleTab -> {
            // sessions is null whenever state.data or its data is null. Retry sends Refresh.
            ScheduleListScreen(
                list = state.data?.data?.sessions,
                errorType = state.error,
                isLoading = state.isLoading,
                onRetry = { onAction(LiveHubAction.Refresh) }
            )
        }

        LiveHubTab.PredictorTab -> {
            // The predictor promos are always shown as logged in.
            PredictorPromosScreen(
                isLoggedIn = true
            )
        }

        else -> Unit
    }

}
