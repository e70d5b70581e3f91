/*
 * Builds the video player screen: the player on top and, outside full screen, a scrolling column
 * with the current video's details and its related videos. VideoPlayerScreen collects the view
 * model's state and hands it down through videoPlayerContent to the player section or the error
 * view. User actions return to the view model as VideoPlayerEvent2 values, and its one-off effects
 * come back as VideoPlayerUiEvent. Device orientation drives the full-screen flag, the status bar
 * colour and the system bar visibility. A single remembered VideoPlayerCallbacks instance links
 * the screen and the player control both ways.
 */
package com.calvodex.formulae.video_player.screens

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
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
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.extensions.DurationFormatter
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.video_player.components.VideoPlayerControl
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player.extensions.rememberSystemBarsController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/** Screen background and text colours of the player. */
private val AppBackground = AppColors.Primary
private val AppOnBackground = AppColors.White
private val PlaceholderBackground = AppColors.Surface

@Composable
fun relatedVideosList(state: VideoPlayerScreenState, onEvent: (VideoPlayerEvent2) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        userScrollEnabled = !state.isLoading && state.videos.isNotEmpty(),
    ) {
        // Placeholders appear only when loading with nothing to show yet. A reload that already
        // has videos renders the real list.
        if (state.isLoading && state.videos.isEmpty()) {
            item { videoDetailsPlaceholder() }
            item { relatedVideosTitlePlaceholder() }
            // Five shimmer cards stand in for related videos whose count is not yet known.
            items(5) { VideoCardPlaceholder() }
        } else {
            if (state.currentDisplayingVideo != null) {
                item { videoDetails(state.currentDisplayingVideo.video) }
            }
            // With exactly one video, only its details show. No related title or cards appear,
            // because that video is the one playing.
            if (state.videos.size > 1) {
                item { relatedVideosTitle() }
                // the first video is the one being played, the rest are related
                items(state.videos.size - 1, key = { state.videos[it + 1].video.id }) { index ->
                    VideoCard(
                        state.videos[index + 1].video,
                        onClick = { onEvent(VideoPlayerEvent2.VideoClick(state.videos[index + 1].video.id)) },
                    )
                }
            }
        }
    }
}

@Composable
fun videoPlayerContent(
    state: VideoPlayerScreenState,
    controller: VideoPlayerCallbacks,
    onEvent: (VideoPlayerEvent2) -> Unit,
) {
    Scaffold(
        topBar = {
            if (!state.isFullScreen) {
                TopAppBar(
                    title = {},
                    modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                    navigationIcon = {
                        IconButton(onClick = remember(onEvent) { { onEvent(VideoPlayerEvent2.Close) } }) {
                            Icon(painterResource(R.drawable.ic_close), null)
                        }
                    },
                    backgroundColor = AppBackground,
                    contentColor = AppOnBackground,
                )
            }
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .composeIf(state.error == null && state.isFullScreen) { Modifier.background(Color.Black) }
                .composeIf(state.error == null && !state.isFullScreen) { Modifier.navigationBarsPadding() }
                .padding(it),
        ) {
            // A non-null error replaces the player by a placeholder and an error view whose retry
            // sends Retry.
            if (state.error != null) {
                thumbnailWithPlayButton(state.error, onEvent)
            } else {
                videoPlayerSection(state, controller, onEvent)
            }
        }
    }
}

/** The single video player's entry as the navigation wrappers call it. */
@Composable
fun videoPlayerScreen(videoId: Long, playlistId: Long, onClose: () -> Unit) =
    // A deep link carries no playlist, read as 0: the video is then looked up on its own.
    VideoPlayerScreen(videoId, playlistId.takeIf { it != 0L }, null, onClose)

/** The player route's entry (PlayerNavHost): the video, its playlist and the references the modal was opened with. */
@Composable
fun videoPlayerScreen(startPositionMs: Long, startDurationMs: Long?, initialPlaylist: List<String>?, onClose: () -> Unit) =
    VideoPlayerScreen(startPositionMs, startDurationMs, initialPlaylist, onClose)

/** The boxset route's entry (PlayerNavHost): the playlist's episodes in the boxset screen. */
@Composable
fun videoPlayerEntry(videoId: Long, onClose: () -> Unit) = BoxsetDetailsScreen(videoId, onClose)

/**
 * Hosts the player for the given leagueId, type and title and forwards them in an Init event. It
 * turns orientation and control visibility into system bar and full-screen changes. It also maps
 * view-model effects to player calls, navigation or closing, logs analytics once videos arrive,
 * and routes back presses.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun VideoPlayerScreen(
    leagueId: Long,
    type: Long?,
    title: List<String>? = null,
    onClose: () -> Unit,
    viewModel: VideoPlayerViewModel = hiltViewModel(),
) {
    val state by viewModel.stateFlow.collectAsState()
    val activity = LocalParentActivity.current
    val analytics = LocalAnalytics.current
    val navigation = LocalIntentNavigator.current
    val orientation = LocalConfiguration.current
    val systemUiController = rememberSystemUiController()
    val listActions = rememberSystemBarsController()

    // Remembered so the same callbacks survive recomposition; the player holder fills them in.
    val playerController = remember {
        VideoPlayerCallbacks().apply {
            // Changes the player makes on its own, such as moving to another item, are reported
            // back so the view model's state follows the player.
            onVideoChanged = { videoId: Long -> viewModel.setAction(VideoPlayerEvent2.VideoChangedFromPlayer(videoId)) }
        }
    }
    val controlsVisible by playerController.visibility.collectAsState()

    // Keyed on Unit, so Init is sent once while the screen stays composed, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.setAction(VideoPlayerEvent2.Init(leagueId, type, title))
    }
    // In landscape the system bars follow the player controls, showing with them and hiding with
    // them. In portrait they are left as the orientation effect set them.
    LaunchedEffect(controlsVisible) {
        // The orientation is re-checked here because this effect restarts only when
        // controlsVisible changes, not on rotation.
        if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listActions.onFlagChanged(controlsVisible)
        }
    }
    // This runs on first composition and on every rotation. Landscape gets a black status bar,
    // hidden bars and full-screen state, and portrait reverses all three.
    LaunchedEffect(orientation.orientation) {
        // Example: rotating to landscape gives a black status bar, hides the bars and sends
        // SetFullScreen(true). Rotating back to portrait restores AppBackground, shows the bars
        // and sends SetFullScreen(false).
        val isLandscape = orientation.orientation == Configuration.ORIENTATION_LANDSCAPE
        systemUiController.setStatusBarColor(if (isLandscape) Color.Black else AppBackground)
        listActions.onFlagChanged(!isLandscape)
        viewModel.setAction(VideoPlayerEvent2.SetFullScreen(orientation.orientation == Configuration.ORIENTATION_LANDSCAPE))
    }

    // A result without data sends nothing. If the extra is missing, the result counts as failed,
    // because the default passed is false.
    val signInResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.run {
            viewModel.setAction(VideoPlayerEvent2.OnSignInResult(getBooleanExtra("sign_in_success", false)))
        }
    }

    HandleEffects(viewModel.effects) { event ->
        when (event) {
            // Closing is left to the caller's onClose. The screen does not pop itself.
            VideoPlayerUiEvent.OnDismiss -> onClose()
            is VideoPlayerUiEvent.OnVideoClick -> {
                playerController.onVideoSelected(event.videoId)
            }
            is VideoPlayerUiEvent.OnPlayVideo -> {
                // Only a request to play reaches the player. A false value is ignored, so pausing
                // never happens through this path.
                if (event.play) playerController.onPlayPauseListener(true)
            }

            VideoPlayerUiEvent.OnRetry -> {
                if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }
            }

            VideoPlayerUiEvent.OnNext -> {
                // Opens the welcome sign-in modal through signInResultLauncher, so its outcome
                // returns as OnSignInResult.
                navigation.launchModal(SsoWelcomeModalDestination(SsoWelcomeModalDestination.WelcomeModalData(true)), signInResultLauncher)
            }

            is VideoPlayerUiEvent.OnShare -> Unit
            null -> Unit
        }
    }

    // The key is a Boolean, so this fires when the list turns non-empty. It does not fire again
    // when videos change while the list stays non-empty. Only the first video is logged, with its
    // first tag's label as the category.
    LaunchedEffect(state.videos.isNotEmpty()) {
        state.videos.firstOrNull()?.let {
            analytics.logEvent(AnalyticsEvent.VideoPlayed(it.video.title, it.video.duration, it.video.tags.firstOrNull()?.label ?: ""))
        }
    }

    BackHandler {
        // In landscape, back first forces portrait instead of leaving. The orientation then stays
        // locked to portrait, and the next back press closes the screen.
        if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            onClose()
        }
    }

    // The view model's setAction serves directly as the event sink for every child.
    videoPlayerContent(state, playerController, viewModel::setAction)
}

@Composable
fun ColumnScope.thumbnailWithPlayButton(
    error: ErrorType,
    onEvent: (VideoPlayerEvent2) -> Unit,
) {
    // An empty 16:9 box keeps the player's footprint so the error view sits where content would
    // be.
    Box(Modifier.fillMaxWidth().aspectRatio(16 / 9f).background(PlaceholderBackground))
    ErrorView(error, onRetry = remember(onEvent) { { onEvent(VideoPlayerEvent2.Retry) } })
}

@Composable
fun ColumnScope.videoPlayerSection(
    state: VideoPlayerScreenState,
    controller: VideoPlayerCallbacks,
    onEvent: (VideoPlayerEvent2) -> Unit,
) {
    val context = LocalParentActivity.current
    // Holds the player's latest window bounds. They are updated on every layout pass and used as
    // the picture-in-picture source rect hint.
    val rect = remember { mutableStateOf(Rect()) }
    val modifier = Modifier
        .align(Alignment.CenterHorizontally)
        .onGloballyPositioned(
            remember(rect) { { coordinates: LayoutCoordinates -> rect.value = coordinates.boundsInWindow().toAndroidRect() } }
        )
        .animateContentSize()
    val videos = state.videos.map { videoUi ->
        val video = videoUi.video
        val isRegistered = video.tags.any { it.label == "content:registered" }
        // Gated content is marked by the "content:registered" tag. Autoplay is false only when the
        // video is gated and the user is not logged in, so gated video plays for a logged-in user
        // and free video plays for anyone. A missing image becomes an empty cover URL.
        VideoPlayerVideoEntity(
            mediaId = video.id,
            shouldAutoPlay = !(isRegistered && !state.isUserLogin),
            videoUrlType = videoUi.videoUrlType,
            coverUrl = video.imageUrl ?: "",
            isGatedContent = isRegistered,
        )
    }
    // The full-screen toggle sends PlayerBack, so the view model decides what a toggle means.
    // isLoading and the error flag are passed alongside the mapped items.
    VideoPlayerControl(
        modifier,
        controlIcon = state.displayMode,
        callbacks = controller,
        videoItems = videos,
        isLoading = state.isLoading,
        hasError = state.error != null,
        onPictureInPictureClick = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // PictureInPictureParams needs API 26. On older devices the picture-in-picture
                // click does nothing.
                context.enterPictureInPictureMode(
                    PictureInPictureParams.Builder().setSourceRectHint(rect.value).build()
                )
            }
        },
        onFullScreenToggle = remember(onEvent) { { onEvent(VideoPlayerEvent2.PlayerBack) } },
    )
    // In full screen the related list is dropped, so the player fills the column alone.
    if (!state.isFullScreen) {
        relatedVideosList(state, onEvent)
    }
}

@Composable
fun videoDetailsPlaceholder() {
    val density = LocalDensity.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp)) {
        // Heights come from text sizes converted to dp, so blocks scale with font scale. At font
        // scale 1, a 24sp h2 size gives 24dp, times two gives 48dp: roughly a two-line title.
        Box(
            Modifier
                .height(with(density) { MaterialTheme.typography.h2.fontSize.toDp() } * 2)
                .fillMaxWidth()
                .shimmerPlaceholder(true)
        )
        Spacer(Modifier.height(16.dp))
        Box(
            Modifier
                .fillMaxWidth(0.5f)
                .height(with(density) { MaterialTheme.typography.button.fontSize.toDp() })
                .shimmerPlaceholder(true)
        )
        Spacer(Modifier.height(16.dp))
        // Three lines of body2 height stand in for the subtitle, mirroring the real layout's
        // spacing down to the trailing 40dp.
        Box(
            Modifier
                .fillMaxWidth()
                .height(with(density) { MaterialTheme.typography.body2.fontSize.toDp() } * 3)
                .shimmerPlaceholder(true)
        )
        Spacer(Modifier.height(40.dp))
    }
}

@Composable
fun videoDetails(state: VideoEntity) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp)) {
        // The badge uses the same tag test that gates autoplay in videoPlayerSection.
        if (state.tags.any { it.label == "content:registered" }) {
            RegisteredBadge(Modifier.padding(bottom = 8.dp))
        }
        Text(
            state.title,
            color = AppOnBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.height(16.dp))
        // Duration and date share one line, separated by two spaces.
        Text(
            "${DurationFormatter.formatDuration(state.duration)}  ${state.date.date}",
            Modifier.fillMaxWidth(),
            color = AppOnBackground,
            style = MaterialTheme.typography.button,
        )
        // A blank subtitle leaves only a 24dp gap. Otherwise the subtitle goes between a 16dp
        // spacer and a 40dp spacer.
        if (state.subtitle.isBlank()) {
            Spacer(Modifier.height(24.dp))
        } else {
            Spacer(Modifier.height(16.dp))
            Text(
                state.subtitle,
                color = AppOnBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.body2,
            )
            Spacer(Modifier.height(40.dp))
        }
    }
}

@Composable
fun relatedVideosTitle() {
    // The header is uppercased using the current Compose locale, which matters for scripts with
    // special casing rules.
    Text(
        stringResource(R.string.video_related).toUpperCase(Locale.current),
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        color = AppOnBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.subtitle1.withBoldWeight(),
    )
}

@Composable
fun relatedVideosTitlePlaceholder() {
    // Width is taken as 20% first, and the horizontal padding is then applied inside that width.
    // The height matches the real title's bold subtitle1 font size.
    Box(
        Modifier
            .fillMaxWidth(0.2f)
            .padding(horizontal = 12.dp)
            .height(with(LocalDensity.current) { MaterialTheme.typography.subtitle1.withBoldWeight().fontSize.toDp() })
            .shimmerPlaceholder(true)
    )
}
