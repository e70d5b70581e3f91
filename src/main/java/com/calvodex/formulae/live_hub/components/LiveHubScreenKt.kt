/*
 * Builds the live hub screen from a race entity, an optional live video and an optional error.
 * LiveHubContent turns finished web view URLs into OpenExternalWebView actions, and LiveHubBody
 * shows either an error view with retry or the main layout. LiveHubLayout stacks three slots in
 * one scrolling column: session info or a skeleton, the live player or a divider, and the timing
 * web view or a loading indicator. Each slot depends only on whether its entity is null.
 * LiveHubSessionInfo maps the race state to the CountDown inputs, and LiveHubWebView picks the
 * timing page from the environment ordinal.
 */
package com.calvodex.formulae.live_hub.components

import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.misc.ErrorUI
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.compositions.LocalParentActivity as ParentActivityLocal
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider as UrlProviderLocal
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.extensions.toEpochMillis
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.live_hub.screens.LiveHubAction
import com.calvodex.formulae.live_hub_common.components.CountDown
import com.calvodex.formulae.live_hub_common.components.LiveHubSkeleton
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity
import com.calvodex.formulae.sports_domain.entity.RaceState
import com.calvodex.formulae.video_player.components.VideoPlayerControl
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.WebViewCallbacks

@Composable
internal fun LiveHubContent(
    liveHubRaceEntity: LiveHubRaceEntity?,
    videoPlayerVideoEntity: VideoPlayerVideoEntity?,
    videoPlayerInfo: VideoPlayerCallbacks,
    errorType: ErrorType?,
    tabTitle: String,
    action: (LiveHubAction) -> Unit
) {
    // Remembered without keys, so one WebViewCallbacks instance is kept across recompositions and
    // WebViewController always receives the same object.
    val webViewCallbacks = remember {
        WebViewCallbacks().apply {
            onUrlFinished = { url -> action(LiveHubAction.OpenExternalWebView(url)) }
        }
    }
    LiveHubBody(
        liveHubRaceEntity,
        videoPlayerVideoEntity,
        videoPlayerInfo,
        errorType,
        webViewCallbacks,
        tabTitle,
        action
    )
}

@Composable
internal fun LiveHubBody(
    liveHubRaceEntity: LiveHubRaceEntity?,
    videoPlayerVideoEntity: VideoPlayerVideoEntity?,
    videoPlayerCallbacks: VideoPlayerCallbacks,
    errorType: ErrorType?,
    webViewCallbacks: WebViewCallbacks,
    tabTitle: String,
    action: (LiveHubAction) -> Unit
) {
    // A non-null error takes precedence and hides the whole layout, even if race or video data has
    // already loaded. Retry only sends LiveHubAction.Retry; reloading is left to whoever handles
    // the action.
    if (errorType != null)
        ErrorView(
            errorType = errorType,
            errorUI = ErrorUI(
                backgroundColor = AppColors.Primary,
                mainTextColor = AppColors.White,
                buttonColor = AppColors.White
            ),
            onRetry = { action(LiveHubAction.Retry) })
    else
        LiveHubLayout(
            liveHubRaceEntity,
            webViewCallbacks,
            videoPlayerVideoEntity,
            videoPlayerCallbacks,
            tabTitle,
            action,
        )
}

/**
 * Any mix of null and loaded entities is valid, so the screen can fill in piece by piece while
 * data arrives.
 */
@Composable
internal fun LiveHubLayout(
    liveHubRaceEntity: LiveHubRaceEntity?,
    webViewCallbacks: WebViewCallbacks,
    videoPlayerVideoEntity: VideoPlayerVideoEntity?,
    videoPlayerCallbacks: VideoPlayerCallbacks,
    tabTitle: String,
    action: (LiveHubAction) -> Unit
) {
    // The cast throws a ClassCastException if the provided parent activity is not a
    // ComponentActivity.
    val activity = ParentActivityLocal.current as ComponentActivity
    // A single Rect state is shared by the positioning callback and the fullscreen handler below.
    // Remembering it keeps the same instance across recompositions.
    val fullScreenPlayerBounds = remember { mutableStateOf(Rect()) }

    // BoxWithConstraints supplies maxHeight for the web view. Inside verticalScroll the height
    // constraint is unbounded, so the web view needs an explicit height instead of relying on
    // fillMaxSize alone.
    BoxWithConstraints {
        Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Column(Modifier.background(AppColors.Primary)) {
                if (liveHubRaceEntity != null)
                    LiveHubSessionInfo(liveHubRaceEntity)
                else
                    LiveHubSkeleton()

                if (videoPlayerVideoEntity != null)
                    // The bounds updater and event forwarder are remembered with keys, so they are
                    // only rebuilt when the shared Rect or the action lambda changes. The player
                    // gets a one-item list holding the live video.
                    VideoPlayerControl(
                        modifier = Modifier.onGloballyPositioned(
                            remember(fullScreenPlayerBounds) { PlayerBoundsUpdater(fullScreenPlayerBounds) }
                        ),
                        isLive = true,
                        videoPlayerCallbacks = videoPlayerCallbacks,
                        fullScreenVideo = listOf(videoPlayerVideoEntity),
                        isDBPlayer = false,
                        isSingleTracking = false,
                        showBannerImg = false,
                        onFullscreenPressed = VideoFullscreenAction(
                            activity,
                            videoPlayerCallbacks,
                            fullScreenPlayerBounds
                        ),
                        videoEventListener = remember(action) { VideoEventForwarder(action) }
                    )
                else Divider(Modifier.fillMaxWidth(), AppColors.White.copy(alpha = 0.2f))
                Spacer(Modifier.height(16.dp))
                // The timing web view waits for the race entity. Until then the loading indicator
                // takes its place, using the same 12dp horizontal padding as the web view.
                if (liveHubRaceEntity != null)
                    LiveHubWebView(
                        Modifier.height(this@BoxWithConstraints.maxHeight),
                        webViewCallbacks, tabTitle
                    )
                else LiveHubDivider(Modifier.padding(horizontal = 12.dp))
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

@Composable
fun LiveHubDivider(modifier: Modifier = Modifier) {
    // Despite its name this shows a loading indicator. The transparent background lets the
    // column's primary colour show through.
    LoadingScreen(
        modifier,
        indicatorColor = AppColors.White,
        textColor = AppColors.White,
        backgroundColor = Color.Transparent,
    )
}

@Composable
fun LiveHubSessionInfo(liveHubRaceEntity: LiveHubRaceEntity) {
    val sessionState = liveHubRaceEntity.state
    // Only IncomingRace and BetweenSession have a countdown target; every other state passes null,
    // and the safe call skips toEpochMillis.
    val countdownDateTime = when (sessionState) {
        is RaceState.UpcomingRaceState.IncomingRace -> sessionState.raceStart
        is RaceState.SessionState.BetweenSession -> sessionState.upcomingSessionDateTime
        else -> null
    }
    // Between sessions the next-session text is used with no argument. Upcoming races use starts-in with the round text,
    // or the testing label for testing events.
    val descriptionText = when (sessionState) {
        is RaceState.SessionState.BetweenSession ->
            stringResource(R.string.live_description_next_session_starts)

        is RaceState.UpcomingRaceState -> {
            // Testing events replace the round label with the testing text; otherwise round 5 is
            // formatted as round_number with "5" and then wrapped by starts_in.
            val roundNumber =
                if (liveHubRaceEntity.data.raceType.isTesting) stringResource(R.string.testing) else
                    stringResource(R.string.round_number, liveHubRaceEntity.data.round.toString())
            stringResource(R.string.starts_in, roundNumber)
        }

        else -> null
    }
    // Both upcoming states, IncomingRace and NextRace, count down with days; every other state
    // shows time only.
    val countDownStyle = if (sessionState is RaceState.UpcomingRaceState) CountDownStyle.DayTime
    else CountDownStyle.JustTime
    val title: String
    val footer: String
    // The two vals must be assigned on every path, so this when has to cover every RaceState case
    // and compile-time checks force a new state to be handled here. Only OnSession shows the
    // current session name with the race name as footer. The other cases title the screen with the
    // race name and leave the footer empty.
    when (sessionState) {
        is RaceState.SessionState.OnSession -> {
            title = sessionState.currentSession.name
            footer = liveHubRaceEntity.data.name
        }

        is RaceState.ClosedState,
        is RaceState.UpcomingRaceState.NextRace -> {
            title = liveHubRaceEntity.data.name
            footer = ""
        }

        is RaceState.SessionState.BetweenSession,
        is RaceState.UpcomingRaceState.IncomingRace -> {
            title = liveHubRaceEntity.data.name
            footer = ""
        }
    }
    val eventName: String = liveHubRaceEntity.data.eventName
    // Unlike the description, the round subtitle is computed for every state, including live and
    // closed ones.
    val round = if (liveHubRaceEntity.data.raceType.isTesting) stringResource(R.string.testing) else
        stringResource(R.string.round_number, liveHubRaceEntity.data.round.toString())
    // The PDF is passed through without a click handler.
    CountDown(
        countDownDateTimeMillis = countdownDateTime?.toEpochMillis(),
        countDownDescriptionText = descriptionText,
        countDownStyle = countDownStyle,
        eventName = eventName,
        sessionTitle = title,
        subtitleText = round,
        hideTitles = false,
        footerTxt = footer,
        pdf = liveHubRaceEntity.data.pdf,
        onPdfClick = null
    )
}

@Composable
fun LiveHubWebView(
    modifier: Modifier,
    webViewCallbacks: WebViewCallbacks,
    tabTitle: String
) {
    val urlProvider = UrlProviderLocal.current
    // The first two environments use the test timing page
    val url = when (urlProvider.environmentRepo.get().ordinal) {
        0, 1 -> "https://live-timing.example/series-test"
        2 -> "https://live-timing.example/series"
        else -> throw NoWhenBranchMatchedException()
    }
    // Keying hiltViewModel by tabTitle gives each tab its own WebViewControllerViewModel within
    // the same owner, so tabs do not share web view state.
    WebViewController(
        modifier = modifier.fillMaxSize().padding(horizontal = 12.dp),
        url = url,
        webViewInfo = webViewCallbacks,
        errorUi = ErrorUI(
            AppColors.Primary,
            AppColors.White,
            AppColors.White
        ),
        viewModel = hiltViewModel<WebViewControllerViewModel>(key = tabTitle)
    )
}
