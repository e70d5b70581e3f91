/*
 * Shows an ExoPlayer-backed video with a custom Compose control bar. Three public
 * VideoPlayerControl overloads, for the boxset, full-screen and live-hub callers, turn their own
 * parameters into one private PlayerControlContent. That function connects the caller's
 * VideoPlayerCallbacks to the view model's player, loads the video list and turns view-model
 * effects into caller callbacks. It also registers a receiver for the picture-in-picture
 * play/pause broadcast and draws the player with a retry button, spinner and ControlBar on top.
 * Every user control becomes a VideoPlayerAction sent to VideoPlayerControlViewModel, which
 * performs it on the player.
 */
package com.calvodex.formulae.video_player.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.activity.ActivityCallback
import com.calvodex.formulae.common.extensions.DurationFormatter
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.video_player.entity.VideoControlIcon
import com.calvodex.formulae.video_player.entity.VideoLayoutMode
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

/** The broadcast sent by the picture-in-picture play/pause action (see `common.utils.createPipAction`). */
const val PIP_PLAY_PAUSE_ACTION = "com.calvodex.formulae.PLAY_PAUSE"

/**
 * Receives the picture-in-picture play/pause action of one player: toggles playback and gives the
 * window the opposite action.
 */
class ControlReceiver(
    private val viewModel: VideoPlayerControlViewModel,
    private val activity: ComponentActivity,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action != PIP_PLAY_PAUSE_ACTION) return
        // Read before sending Resume because Resume toggles the player: playing becomes paused and
        // paused becomes playing. The value later passed to setLoading is therefore the state from
        // before the toggle.
        val wasPlaying = viewModel.player?.isPlaying == true
        // Toggles playback; the loading flag then reaches the activity only if it implements
        // ActivityCallback.
        viewModel.sendAction(VideoPlayerAction.Resume)
        (activity as? ActivityCallback)?.setLoading(wasPlaying)
    }
}

/** The boxset player: the episodes of a playlist, with picture-in-picture and full-screen toggles. */
@Composable
fun VideoPlayerControl(
    modifier: Modifier = Modifier,
    keepScreenOn: Boolean = true,
    controlIcon: VideoControlIcon = VideoControlIcon.FullScreenControlIcon,
    callbacks: VideoPlayerCallbacks,
    videoItems: List<VideoPlayerVideoEntity>,
    isLoading: Boolean = false,
    hasError: Boolean = false,
    showSpinner: Boolean = false,
    title: String? = null,
    playlistId: Long = 0L,
    onPictureInPictureClick: () -> Unit = {},
    onFullScreenToggle: () -> Unit = {},
    onPlayerError: (Boolean) -> Unit = {},
) = PlayerControlContent(
    modifier = modifier,
    keepScreenOn = keepScreenOn,
    controlIcon = controlIcon,
    callbacks = callbacks,
    videos = videoItems,
    isLoading = isLoading || showSpinner,
    hasError = hasError,
    title = title,
    playlistId = playlistId,
    onPip = onPictureInPictureClick,
    onExpand = { onFullScreenToggle() },
    onPlayerError = onPlayerError,
)

/** The full-screen player: one video; the primary icon leaves full screen. */
@Composable
fun VideoPlayerControl(
    modifier: Modifier = Modifier,
    isGatedContent: Boolean,
    exitFullScreenIcon: VideoControlIcon,
    visibilityControl: VideoPlayerCallbacks,
    playableVideos: List<VideoPlayerVideoEntity>,
    isVideoInit: Boolean,
    isEmbedded: Boolean = true,
    isPreviewMode: Boolean = false,
    onReplay: () -> Unit,
    onPipClicked: () -> Unit,
) {
    // Reassigned on every recomposition, so the callbacks read the gated flag passed in the latest
    // composition.
    visibilityControl.isGatedContentProvider = { isGatedContent }
    // Preview mode lets the screen sleep and isVideoInit drives the spinner. Embedded picks the
    // expanded layout, otherwise the fixed one. The full-screen icon's event calls onReplay and
    // ignores the video it carries.
    PlayerControlContent(
        modifier = modifier,
        keepScreenOn = !isPreviewMode,
        controlIcon = exitFullScreenIcon,
        callbacks = visibilityControl,
        videos = playableVideos,
        isLoading = isVideoInit,
        hasError = false,
        layoutMode = if (isEmbedded) VideoLayoutMode.ExpandedLayoutMode.INSTANCE else VideoLayoutMode.FixedLayoutMode.INSTANCE,
        onPip = onPipClicked,
        onExpand = { onReplay() },
    )
}

/** The live-hub player: the live stream, full screen reported through [videoEventListener]. */
@Composable
fun VideoPlayerControl(
    modifier: Modifier = Modifier,
    isLive: Boolean,
    videoPlayerCallbacks: VideoPlayerCallbacks,
    fullScreenVideo: List<VideoPlayerVideoEntity>,
    isDBPlayer: Boolean = false,
    isSingleTracking: Boolean = false,
    showBannerImg: Boolean = false,
    onFullscreenPressed: () -> Unit,
    videoEventListener: (VideoPlayerVideoEntity) -> Unit,
) = PlayerControlContent(
    modifier = modifier,
    keepScreenOn = true,
    controlIcon = VideoControlIcon.FullScreenControlIcon,
    callbacks = videoPlayerCallbacks,
    videos = fullScreenVideo.map { it.copy(isLive = isLive || it.isLive) },
    isLoading = false,
    hasError = false,
    onPip = onFullscreenPressed,
    onExpand = videoEventListener,
)

/**
 * Shared body of the three overloads. The view model defaults to hiltViewModel(), so callers that
 * pass no viewModel under the same ViewModelStoreOwner drive the same player.
 */
@Composable
private fun PlayerControlContent(
    modifier: Modifier,
    keepScreenOn: Boolean,
    controlIcon: VideoControlIcon,
    callbacks: VideoPlayerCallbacks,
    videos: List<VideoPlayerVideoEntity>,
    isLoading: Boolean,
    hasError: Boolean,
    title: String? = null,
    playlistId: Long = 0L,
    layoutMode: VideoLayoutMode = VideoLayoutMode.ExpandedLayoutMode.INSTANCE,
    onPip: () -> Unit,
    onExpand: (VideoPlayerVideoEntity) -> Unit,
    onPlayerError: (Boolean) -> Unit = {},
    viewModel: VideoPlayerControlViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so every new VideoPlayerControlState recomposes the overlays and
    // the control bar.
    val state by viewModel.stateFlow.collectAsState()
    // Null when the context is not a ComponentActivity, such as a wrapped context; in that case no
    // picture-in-picture receiver is registered.
    val activity = LocalContext.current as? ComponentActivity

    // The screen's callbacks read the player live.
    LaunchedEffect(viewModel, callbacks) {
        // Each provider reads the player when it is called, not at setup, so values stay current
        // without this effect re-running. The effect re-runs only when the view model or the
        // callbacks object changes.
        callbacks.isPlayingProvider = { viewModel.player?.isPlaying == true }
        // ExoPlayer reports C.TIME_UNSET, a large negative number, while the duration is unknown;
        // clamping turns that into 0, as does a missing player.
        callbacks.durationProvider = { viewModel.player?.duration?.coerceAtLeast(0L) ?: 0L }
        callbacks.positionProvider = { viewModel.player?.currentPosition ?: 0L }
        callbacks.canAutoPlayProvider = { viewModel.player?.playWhenReady ?: true }
        callbacks.isLiveProvider = { viewModel.currentState.isLive }
        callbacks.onPlayPauseListener = { viewModel.sendAction(VideoPlayerAction.Resume) }
        callbacks.onMuteChangedListener = { viewModel.sendAction(VideoPlayerAction.ForceMute(it)) }
        callbacks.seekListener = { mediaId, position -> viewModel.sendAction(VideoPlayerAction.UpdatePosition(mediaId, position)) }
        // Captures the playlistId of the composition in which this effect last ran.
        callbacks.onVideoSelected = { videoId -> viewModel.sendAction(VideoPlayerAction.UpdatePlayingVideo(videoId, playlistId)) }
    }
    // Keyed on the list, so a new list reloads the player. An empty list sends nothing, and the
    // view model also ignores a list equal to the one already loaded.
    LaunchedEffect(videos) {
        if (videos.isNotEmpty()) viewModel.sendAction(VideoPlayerAction.InitPlayer(autoSkip = true, videosData = videos))
    }
    // Runs on first composition too, so the view model's error flag starts from the caller's
    // value.
    LaunchedEffect(hasError) { viewModel.sendAction(VideoPlayerAction.UpdateExternalError(hasError)) }
    // Mirrors the view model's control visibility into the caller's callbacks, so screen-level UI
    // can follow the auto-hide timer.
    LaunchedEffect(state.areControlVisible) { callbacks.visibilityState.value = state.areControlVisible }
    // Reports the player's own error state on start and on every change.
    LaunchedEffect(state.isError) { onPlayerError(state.isError) }
    // Effects other than full-screen clicks and video changes, such as the exit and reset events,
    // are dropped here.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is PlayerEvent.FullScreenClick -> onExpand(effect.data)
                is PlayerEvent.VideoChanged -> {
                    // The new video id is passed before its position, so the caller receives the
                    // progress after it has switched video.
                    callbacks.onVideoChanged(effect.videoId)
                    callbacks.onProgressListener(effect.position)
                }
                else -> Unit
            }
        }
    }
    if (activity != null) {
        // Re-registers when the activity or the playlist changes; the returned
        // VideoPlayerReceiverObserver is what runs when the effect is disposed.
        DisposableEffect(activity, playlistId) {
            val receiver = ControlReceiver(viewModel, activity)
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as the
            // picture-in-picture action.
            ContextCompat.registerReceiver(activity, receiver, IntentFilter(PIP_PLAY_PAUSE_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
            VideoPlayerReceiverObserver(playlistId, activity, receiver, viewModel)
        }
    }

    // Remembered so the control bar gets the same lambda across recompositions. For Minimize, the
    // caller's onPip runs before the view model pauses the player.
    val onEvent: (VideoPlayerAction) -> Unit = remember(viewModel, onPip) {
        { action ->
            if (action == VideoPlayerAction.Minimize) onPip()
            viewModel.sendAction(action)
        }
    }
    Box(modifier.background(AppColors.Black)) {
        // The player's built-in controls are off and ControlBar is drawn instead; tapping the
        // video shows the controls and starts the hide timer.
        VideoPlayer(
            modifier = Modifier.fillMaxWidth(),
            isControlsEnabled = false,
            layoutMode = layoutMode,
            updatePlayerView = { view ->
                view.keepScreenOn = keepScreenOn
                viewModel.sendAction(VideoPlayerAction.SetPlayerView(view))
            },
            onClick = { viewModel.initControlVisibilityJob() },
        )
        // The retry button takes precedence: while the player is in error no spinner is shown,
        // even if the caller is loading.
        when {
            state.isError -> TextButton(
                modifier = Modifier.align(Alignment.Center),
                onClick = { viewModel.sendAction(VideoPlayerAction.Retry) },
            ) { Text(stringResource(R.string.video_player_retry), color = Color.White) }

            isLoading || state.isInitializing -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
        }
        // Controls stay visible while paused, whatever the hide timer says; the title shows only
        // when the caller gave one.
        if (state.areControlVisible || !state.isVideoPlaying) {
            if (title != null) Title(title, Modifier.align(Alignment.TopStart))
            ControlBar(Modifier.align(Alignment.BottomCenter), state, onEvent, controlIcon)
        }
    }
}

/** The title of the playing video over the player. */
@Composable
internal fun Title(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.padding(12.dp), color = Color.White, maxLines = 2)
}

/** Play/pause, skip, seek bar with times, picture-in-picture and the full-screen icon. */
@Composable
internal fun ControlBar(
    modifier: Modifier,
    state: VideoPlayerControlState,
    onEvent: (VideoPlayerAction) -> Unit,
    config: VideoControlIcon,
) {
    // A translucent black strip keeps the white icons and text readable over the video.
    Row(
        modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.4f)).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The next icon, mirrored horizontally, serves as the previous button.
        if (state.showNextButton) IconButton(onClick = { onEvent(VideoPlayerAction.JumpToPrevious()) }, modifier = Modifier.size(40.dp)) {
            Icon(painterResource(R.drawable.ic_play_next), stringResource(R.string.video_player_previous), Modifier.scale(scaleX = -1f, scaleY = 1f), tint = Color.White)
        }
        // Icon and spoken label both follow isVideoPlaying, so a playing video shows pause.
        ControlIcon(
            if (state.isVideoPlaying) R.drawable.ic_pause else R.drawable.ic_play,
            if (state.isVideoPlaying) R.string.video_player_pause else R.string.video_player_play,
            SendResumeEvent(onEvent),
        )
        if (state.showSkipButtons) ControlIcon(R.drawable.ic_play_next, R.string.video_player_next) {
            onEvent(VideoPlayerAction.JumpToNext())
        }
        // Positions and durations are in milliseconds and the formatter gets whole seconds: 95_500
        // ms becomes 95. Live streams show a label in place of the times and seek bar.
        if (!state.isLive) {
            Text(
                DurationFormatter.formatDuration(state.playbackInfo.videoPosition / 1000),
                color = Color.White,
            )
            // Progress is clamped to 0..1 because that is the slider's default range.
            Slider(
                value = state.playbackInfo.progress.coerceIn(0f, 1f),
                onValueChange = ProgressChangeHandler(onEvent),
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            )
            Text(
                DurationFormatter.formatDuration(state.playbackInfo.videoDuration / 1000),
                color = Color.White,
            )
        } else {
            Text(stringResource(R.string.video_player_live), Modifier.weight(1f).padding(horizontal = 8.dp), color = Color.White)
        }
        // Both icon resources come from the caller's VideoControlIcon, so each overload can show
        // its own variant. The picture-in-picture icon appears only when showPiPButton is set.
        if (state.showPiPButton) ControlIcon(config.getPipIconRes(), R.string.video_player_pip, SendMinimizeEvent(onEvent))
        // Expand makes the view model emit FullScreenClick with the selected video and its current
        // position, which PlayerControlContent hands to onExpand.
        ControlIcon(config.getPrimaryIconRes(), R.string.video_player_full_screen) { onEvent(VideoPlayerAction.Expand) }
    }
}

@Composable
private fun ControlIcon(icon: Int, description: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
        Icon(painterResource(icon), stringResource(description), tint = Color.White)
    }
}
