/*
 * Shows a playlist's full video list under a red toolbar and connects the screen to
 * VideosViewModel's state and effects. AllVideosScreen starts the load with an Init action and
 * collects the state. It turns the Close effect into onClose and the OpenVideo effect into a video
 * player modal. AllVideosTopBar chooses between the error view and the list. Each user gesture
 * goes back to the model through setAction as a VideoHubAction, which is imported here under the
 * alias VideosAction.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.common.base.components.SwipeRefresh
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar as simpleNavigationToolbar
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.video_common.components.VideoListItem
import com.calvodex.formulae.video_player.navigation.VideoPlayerModalDestination
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.calvodex.formulae.video_hub.screen.VideoHubAction as VideosAction

@Composable
fun AllVideosScreen(
    title: String,
    playlistId: Long,
    onClose: () -> Unit,
    model: VideosViewModel = hiltViewModel(),
) {
    val screenState = model.stateFlow.collectAsState()
    // The effect is keyed on Unit, so Init is sent once when the screen enters composition, and a
    // later change to playlistId does not send it again.
    LaunchedEffect(Unit) {
        model.setAction(VideosAction.Init(ContentSource.Playlist(playlistId)))
    }
    val navigator = LocalIntentNavigator.current
    val analytics = LocalAnalytics.current
    // This call runs on every recomposition and keeps the status bar red to match the toolbar.
    rememberSystemUiController().setStatusBarColor(AppColors.Red)
    HandleEffects(model.effects) {
        when (it) {
            VideosEffect.Close -> {
                onClose()
            }
            is VideosEffect.OpenVideo -> {
                // OpenVideo carries only the video id, so the player also gets this screen's
                // playlistId from the composable's parameter.
                navigator.startModal(
                    VideoPlayerModalDestination(
                        VideoPlayerModalDestination.Data(
                            videoId = it.videoId,
                            playlistId = playlistId,
                            null,
                        )
                    )
                )
            }
            // Null effects are ignored.
            null -> Unit
        }
    }
    HandleScreenTracking {
        // EventCode9 (guess: the code between VideoScreen 7 and VideoBoxset 10 that no other screen names).
        analytics.trackScreen(AnalyticsEvent2.EventCode9)
    }

    // AllVideosTopBar lays out both the toolbar and the body, and every action it raises goes
    // straight to the model.
    AllVideosTopBar(title = title, uiModel = screenState.value) { action ->
        model.setAction(action)
    }
}

@Composable
fun AllVideosTopBar(
    title: String,
    modifier: Modifier = Modifier,
    uiModel: VideosState,
    onAction: (VideosAction) -> Unit,
) {
    Scaffold(
        topBar = {
            simpleNavigationToolbar(
                title = title.ofText(),
                navigationIcon = com.calvodex.formulae.R.drawable.ic_arrow_back,
                backgroundColor = AppColors.Red,
                contentColor = AppColors.White,
                onNavigationClick = { onAction(VideosAction.Back) },
            )
        },
    ) {
        Surface(
            modifier = modifier.fillMaxSize().padding(it),
            color = MaterialTheme.colors.background,
        ) {
            val errorType = uiModel.error
            // Whenever an error is set, it replaces the whole list, even if videos are already in
            // the state.
            if (errorType != null) {
                AllVideosMessage(error = errorType, onAction = onAction)
            } else {
                AllVideosList(uiModel = uiModel, onAction = onAction)
            }
        }
    }
}

@Composable
fun AllVideosMessage(
    error: ErrorType,
    onAction: (VideosAction) -> Unit,
) {
    ErrorView(
        errorType = error,
        onRetry = { onAction(VideosAction.Retry) },
    )
}

@Composable
fun AllVideosList(
    uiModel: VideosState,
    onAction: (VideosAction) -> Unit,
) {
    // The list state is remembered, so the scroll position survives recomposition.
    val listState = rememberLazyListState()
    // Pull-to-refresh sends the same Retry action as the error view's onRetry.
    SwipeRefresh(
        isLoading = uiModel.isLoading,
        onRefresh = { onAction(VideosAction.Retry) },
    ) {
        LazyColumn(state = listState) {
            // The items have no key, so they are tracked by position, and the click's second
            // argument is dropped so that only the id goes into VideoClick.
            items(uiModel.videos) { video ->
                VideoListItem(
                    video = video,
                    onClick = { id, _ -> onAction(VideosAction.VideoClick(id)) },
                )
            }
        }
    }
}
