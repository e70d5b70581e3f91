/*
 * Shows one video full screen on a black background, with a close button that fades in and out
 * along with the player controls. FullScreenVideoPlayerScreen sets up the side effects: on entry
 * it paints the system bars black, hides them unless accessibility feedback is on, starts
 * orientation observing and sends Init with the video; after that it forwards back presses and
 * rotations to the view model as intents. VideoPlayerContent draws whatever the view model's state
 * flow holds, and CloseFullScreenButton sends Stop. The screen only closes when the view model
 * emits DefaultState as an effect, and it then hands the video back through onClose.
 */
package com.calvodex.formulae.video_player.screens

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.compositions.LocalOrientationHandler
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.extensions.isAccessibilityFeedbackEnabled
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.enterPipMode
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.video_player.entity.VideoControlIcon
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player.extensions.rememberSystemBarsController
import com.calvodex.formulae.video_player.components.VideoPlayerControl
import com.calvodex.formulae.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Entry composable for the full screen player; it does not call onClose itself on back or close,
 * but waits for the view model to answer a Stop intent with a DefaultState effect.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun FullScreenVideoPlayerScreen(
    videoData: VideoPlayerVideoEntity,
    onClose: (VideoPlayerVideoEntity) -> Unit,
    viewModel: DisplayModeViewModel = hiltViewModel()
) {
    val state by viewModel.stateFlow.collectAsState()
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val orientationHandler = LocalOrientationHandler.current
    val systemUiController = rememberSystemUiController()
    val systemBarsController = rememberSystemBarsController()
    // Remembered so the same callback holder survives recomposition; the player fills its
    // providers, and the effect handler below reads them at close time to capture playback
    // progress.
    val visibilityControl = remember {
        VideoPlayerCallbacks()
    }
    val isVisible by visibilityControl.visibilityState.collectAsState()

    // Keyed on Unit, so this runs once each time the screen enters composition, and Init reaches
    // the view model only after orientation observing is switched on.
    LaunchedEffect(Unit) {
        systemUiController.setSystemBarsColor(
            Color.Black,
            darkIcons = false,
            isNavigationBarContrastEnforced = true
        )
        // With accessibility feedback on, the bars stay visible so a screen reader can still reach
        // them; otherwise they start hidden.
        if (context.isAccessibilityFeedbackEnabled().not()) {
            systemBarsController.onFlagChanged(false)
        }
        orientationHandler.setObserving(true)
        viewModel.setAction(VideoPlayerIntent.Init(videoData))
    }

    // Runs again on every change of control visibility, so the system bars appear and disappear
    // together with the player controls.
    LaunchedEffect(key1 = isVisible) {
        if (context.isAccessibilityFeedbackEnabled().not()) {
            systemBarsController.onFlagChanged(isVisible)
        }
    }

    // Back does not close the screen directly; Stop makes the view model emit the effect that
    // leads to onClose.
    BackHandler {
        viewModel.setAction(VideoPlayerIntent.Stop)
    }

    // Keyed on orientation: portrait selects ExitFullScreenCloseIcon, landscape selects the Alt
    // variant, and any other value sends nothing, so the previous icon stays.
    LaunchedEffect(key1 = configuration.orientation) {
        when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                viewModel.setAction(VideoPlayerIntent.OnScreenRotated(VideoControlIcon.ExitFullScreenControlIcon.ExitFullScreenCloseIcon))
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                viewModel.setAction(VideoPlayerIntent.OnScreenRotated(VideoControlIcon.ExitFullScreenControlIcon.ExitFullScreenCloseAltIcon))
            }
        }
    }

    // Collects one-shot effects from the view model; only DefaultState is acted on and every other
    // effect is ignored.
    com.calvodex.formulae.common.utils.HandleEffects(viewModel.effects) {
        when (it) {
            is VideoPlayerUiState.DefaultState -> {
                // Controls are marked visible again before the screen hands the video back.
                visibilityControl.visibilityState.value = true

                // If the player reports a duration of 0 (nothing loaded), the original videoData
                // is returned unchanged; otherwise a copy carries the current auto-play flag,
                // position and gated flag, so a caller could resume from, for example, position
                // 42000 instead of the start.
                onClose.invoke(
                    if (visibilityControl.durationProvider()
                            .compareTo(0) == 0
                    ) videoData else videoData.copy(
                        shouldAutoPlay = visibilityControl.canAutoPlayProvider(),
                        initialPosition = visibilityControl.positionProvider(),
                        isGatedContent = visibilityControl.isGatedContentProvider()
                    )
                )
            }

            else -> {}
        }
    }

    VideoPlayerContent(
        state = state,
        visibilityControl = visibilityControl,
        currentVisibility = isVisible,
        onAction = viewModel::setAction
    )
}

@Composable
fun VideoPlayerContent(
    state: FullScreenVideoPlayerScreenState,
    visibilityControl: VideoPlayerCallbacks,
    currentVisibility: Boolean,
    onAction: (VideoPlayerIntent) -> Unit
) {
    val parentActivity = LocalParentActivity.current
    // Holds the player's bounds in root coordinates, refreshed on every layout pass and passed to
    // enterPipMode as the picture-in-picture source rectangle.
    val videoBounds =
        remember { mutableStateOf(Rect()) }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppColors.Black)) {
        // Before the view model has video data, the player gets an empty list and isVideoInit is
        // true; once data arrives it gets a one-item list.
        VideoPlayerControl(
            modifier = Modifier
                .matchParentSize()
                .onGloballyPositioned { coordinates ->
                    videoBounds.value = coordinates.boundsInRoot().toAndroidRect()
                },
            isGatedContent = state.videoData?.isGatedContent ?: false,
            exitFullScreenIcon = state.displayMode,
            visibilityControl = visibilityControl,
            playableVideos = if (state.videoData != null) listOf(state.videoData) else emptyList(),
            isVideoInit = state.videoData == null,
            isEmbedded = false,
            isPreviewMode = false,
            onReplay = {
                onAction.invoke(VideoPlayerIntent.Start)
            },
            onPipClicked = {
                enterPipMode(parentActivity, videoBounds.value, visibilityControl.canAutoPlayProvider.invoke())
            },
        )
        // With accessibility feedback on, the close button is always shown; otherwise it fades
        // with the player controls.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.TopStart),
            visible = (parentActivity.isAccessibilityFeedbackEnabled() || currentVisibility),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CloseFullScreenButton(
                state = state,
                onAction = onAction
            )
        }
    }
}

@Composable
fun CloseFullScreenButton(modifier: Modifier = Modifier, state: FullScreenVideoPlayerScreenState, onAction: (VideoPlayerIntent) -> Unit) {
    // The 12dp top padding is added on top of the system bar insets, so the button sits below the
    // status bar even when the bars are shown.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(PaddingValues(top = 12.dp))
            .padding(WindowInsets.systemBars.asPaddingValues()),
    ) {
        val closeButtonTitle = stringResource(R.string.cd_close_full_screen)

        // Tapping sends Stop, the same intent as the back button, so both routes close through the
        // same effect.
        IconButton(
            onClick = { onAction.invoke(VideoPlayerIntent.Stop) },
            modifier = Modifier
                .padding(start = 12.dp)
                .semantics { contentDescription = closeButtonTitle }
                .size(24.dp),
            content = { ImageContent(state = state)() }
        )
    }
}
