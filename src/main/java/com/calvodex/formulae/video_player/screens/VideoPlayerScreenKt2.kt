package com.calvodex.formulae.video_player.screens

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import androidx.activity.ComponentActivity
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent
import com.calvodex.formulae.analytics.VideoTracking
import com.calvodex.formulae.analytics.utils.LocalTracker
import com.calvodex.formulae.analytics.utils.TrackOnChange
import com.calvodex.formulae.analytics.utils.TrackWhen
import com.calvodex.formulae.cms_domain.entity.VideoContent
import com.calvodex.formulae.common.base.components.FlexiblePill
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalComponentActivity
import com.calvodex.formulae.common.base.compositions.LocalNavigation
import com.calvodex.formulae.common.base.compositions.LocalOrientationController
import com.calvodex.formulae.common.base.toolbar.AppToolbar
import com.calvodex.formulae.common.extensions.shimmer
import com.calvodex.formulae.common.extensions.thenIf
import com.calvodex.formulae.common.extensions.toPresenterString
import com.calvodex.formulae.common.extensions.unwrapContext
import com.calvodex.formulae.common.items.RegisteredBadge
import com.calvodex.formulae.common.items.VideoCard
import com.calvodex.formulae.common.items.VideoCardPlaceholder
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_domain.DomainError
import com.calvodex.formulae.common_resources.extensions.descriptionStyle
import com.calvodex.formulae.common_resources.extensions.emphasized
import com.calvodex.formulae.common_resources.theme.AppBackground
import com.calvodex.formulae.common_resources.theme.AppOnBackground
import com.calvodex.formulae.common_resources.theme.PlaceholderBackground
import com.calvodex.formulae.sso.navigation.SignInDestination
import com.calvodex.formulae.video_player.components.VideoPlayer
import com.calvodex.formulae.video_player.components.VideoPlayerActions
import com.calvodex.formulae.video_player.entity.PlayerVideo
import com.calvodex.formulae.video_player.entity.VideoPlayerController
import com.calvodex.formulae.video_player.extensions.rememberSystemBarsController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun relatedVideosList(state: VideoPlayerScreenState, onEvent: (VideoPlayerEvent2) -> Unit) {
    // Scrolling is disabled while loading or when there is nothing to show, so the shimmer
    // placeholders cannot be scrolled.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        userScrollEnabled = !state.isLoading && state.videos.isNotEmpty(),
    ) {
        // Placeholders appear only on the first load. A reload that already has videos keeps the
        // real list, but scrolling stays disabled while loading.
        if (state.isLoading && state.videos.isEmpty()) {
            item { videoDetailsPlaceholder() }
            item { relatedVideosTitlePlaceholder() }
            items(5) { VideoCardPlaceholder() }
        } else {
            if (state.currentVideo != null) {
                item { videoDetails(state.currentVideo.video) }
            }
            // With only the current video there are no related ones, so neither the title nor the
            // cards are shown.
            if (state.videos.size > 1) {
                item { relatedVideosTitle() }
                // the first video is the one being played, the rest are related
                items(state.videos.size - 1, key = { state.videos[it + 1].video.id }) { index ->
                    VideoCard(
                        state.videos[index + 1],
                        onClick = { onEvent(VideoPlayerEvent2.SelectVideo(state.videos[index + 1])) },
                    )
                }
            }
        }
    }
}

@Composable
fun videoPlayerContent(
    state: VideoPlayerScreenState,
    controller: VideoPlayerController,
    onEvent: (VideoPlayerEvent2) -> Unit,
) {
    Scaffold(
        topBar = {
            if (!state.videoPlayerFullScreen) {
                AppToolbar(
                    title = UiText.empty(),
                    modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                    navigationIcon = R.drawable.ic_close,
                    backgroundColor = AppBackground,
                    contentColor = AppOnBackground,
                    actions = { VideoPlayerActions(onEvent) },
                    onNavigationClick = remember(onEvent) { { onEvent(VideoPlayerEvent2.Close) } },
                )
            }
        },
    ) {
        // With no error, full screen gets a black background and the normal layout keeps clear of
        // the navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .thenIf(state.currentVideoSelected == null && state.videoPlayerFullScreen) { background(Color.Black) }
                .thenIf(state.currentVideoSelected == null && !state.videoPlayerFullScreen) { navigationBarsPadding() }
                .padding(it),
        ) {
            // A non-null currentVideoSelected is a DomainError here. The player is replaced by a
            // placeholder and an error view whose retry sends Retry.
            if (state.currentVideoSelected != null) {
                thumbnailWithPlayButton(state.currentVideoSelected, onEvent)
            } else {
                videoPlayerSection(state, controller, onEvent)
            }
        }
    }
}

@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun VideoPlayerScreen(
    leagueId: Long,
    type: Long?,
    title: List<String>? = null,
    onClose: () -> Unit,
    viewModel: VideoPlayerViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val navigator = LocalContext.current.unwrapContext
    val tracker = LocalTracker.current
    val orientationController = LocalOrientationController.current
    val navigation = LocalNavigation.current
    val orientation = LocalConfiguration.current
    val systemUiController = rememberSystemUiController()
    val listActions = rememberSystemBarsController()

    LaunchedEffect(Unit) {
        orientationController.setRotationEnabled(true)
    }
    // Remembered so the same controller and progress callback survive recomposition. Playback
    // position is forwarded to the view model as UpdateProgress.
    val playerController = remember {
        VideoPlayerController().apply {
            onProgress = { position: Long -> viewModel.setAction(VideoPlayerEvent2.UpdateProgress(position)) }
        }
    }
    val controlsVisible by playerController.controlsVisible.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.setAction(VideoPlayerEvent2.Init(leagueId, type, title))
    }
    // In landscape the bottom bar follows the player controls, showing with them and hiding with
    // them. In portrait it is left as the orientation effect set it.
    LaunchedEffect(controlsVisible) {
        if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listActions.toggleHideBottomBar(controlsVisible)
        }
    }
    // This runs on first composition and on every rotation. Landscape gets a black status bar, a
    // hidden bottom bar and full-screen state, and portrait reverses all three.
    LaunchedEffect(orientation.orientation) {
        val isLandscape = orientation.orientation == Configuration.ORIENTATION_LANDSCAPE
        systemUiController.setStatusBarColor(if (isLandscape) Color.Black else AppBackground)
        listActions.toggleHideBottomBar(!isLandscape)
        viewModel.setAction(VideoPlayerEvent2.SetFullScreen(orientation.orientation == Configuration.ORIENTATION_LANDSCAPE))
    }

    // Sign-in is reported only when the result carries data. A missing "sign_in_success" extra
    // counts as a failed sign-in, and a result with no data sends nothing.
    val signInResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.run {
            viewModel.setAction(VideoPlayerEvent2.SignInResult(getBooleanExtra("sign_in_success", false)))
        }
    }

    HandleEffects(viewModel.baseEvents) { event ->
        when (event) {
            VideoPlayerEffect.Close -> onClose()
            is VideoPlayerEffect.Navigate -> {
                navigator.navigate(event.route, event.args)
            }
            is VideoPlayerEffect.Play -> {
                playerController.onPlay(event.video)
            }

            // Rotates to the opposite of the current orientation. USER_LANDSCAPE lets the sensor
            // pick either landscape side.
            VideoPlayerEffect.ToggleOrientation -> {
                if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientationController.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    orientationController.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }
            }

            VideoPlayerEffect.OpenSignIn -> {
                navigation.navigateTo(SignInDestination(SignInDestination.Args(true)), signInResultLauncher)
            }

            is VideoPlayerEffect.Seek -> {
                playerController.onSeek(event.position)
            }
        }
    }

    // Fires when videos become non-empty and reports the first video, which is the one being
    // played.
    TrackWhen(state.videos.isNotEmpty()) {
        state.videos.firstOrNull()?.let {
            tracker.trackEvent(AnalyticsEvent.VideoPageViewed(it.video.title, it.video.analyticsCategory()))
        }
    }

    // Re-sends tracking data whenever the current video changes. The same data object goes to all
    // three tracker calls.
    TrackOnChange(state.currentVideo) {
        state.currentVideo?.also {
            tracker.setVideoDetails(
                VideoTracking.TrackingVideoData(it.video.durationSeconds, it.video.title, it.video.analyticsCategory())
            )
            tracker.setVideoTitle(
                VideoTracking.TrackingVideoData(it.video.durationSeconds, it.video.title, it.video.analyticsCategory())
            )
            tracker.setVideoId(
                VideoTracking.TrackingVideoData(it.video.durationSeconds, it.video.title, it.video.analyticsCategory())
            )
        }
    }
    // Back in landscape first returns to portrait, and only back in portrait closes the screen.
    BackHandler {
        if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationController.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            onClose()
        }
    }

    videoPlayerContent(state, playerController, viewModel::setAction)
}

@Composable
fun ColumnScope.thumbnailWithPlayButton(
    content: DomainError,
    restrictions: (VideoPlayerEvent2) -> Unit,
) {
    // Reserves a 16:9 area above the error view so the layout below does not jump.
    Box(Modifier.fillMaxWidth().aspectRatio(16 / 9f).background(PlaceholderBackground))
    ErrorView(content, onRetry = remember(restrictions) { { restrictions(VideoPlayerEvent2.Retry) } })
}

@Composable
fun ColumnScope.videoPlayerSection(
    state: VideoPlayerScreenState,
    controller: VideoPlayerController,
    onEvent: (VideoPlayerEvent2) -> Unit,
) {
    val context = LocalComponentActivity.current as ComponentActivity
    // Holds the player's last bounds in window coordinates. It is updated on every layout pass, so
    // picture-in-picture animates from where the player currently is.
    val rect = remember { mutableStateOf(Rect()) }
    val modifier = Modifier
        .align(Alignment.CenterHorizontally)
        .onGloballyPositioned(
            remember(rect) { { coordinates: LayoutCoordinates -> rect.value = coordinates.boundsInWindow().toAndroidRect() } }
        )
        .animateContentSize()
    val videos = state.videos.map { videoUi ->
        val video = videoUi.video
        val isRegistered = video.tags.any { it.name == "content:registered" }
        // A video is playable unless it is tagged as registered and the user is not logged in. A
        // missing thumbnail becomes an empty string.
        PlayerVideo(
            video.id,
            !(isRegistered && !state.isUserLoggedIn),
            videoUi.source,
            video.thumbnailUrl ?: "",
            isRegistered = isRegistered,
        )
    }
    VideoPlayer(
        modifier,
        isPreview = false,
        playerConfig = state.playerConfig,
        controller = controller,
        videos = videos,
        isLoading = state.isLoading,
        hasError = state.currentVideoSelected != null,
        isLive = false,
        onPictureInPicture = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Picture-in-picture needs API 26; on older devices the button does nothing.
                context.enterPictureInPictureMode(
                    PictureInPictureParams.Builder().setSourceRectHint(rect.value).build()
                )
            }
        },
        onFullScreenClick = remember(onEvent) { { onEvent(VideoPlayerEvent2.ToggleFullScreen) } },
        onVideoChanged = remember(onEvent) { { video: PlayerVideo -> onEvent(VideoPlayerEvent2.VideoChanged(video)) } },
    )
    // Related videos are hidden in full screen.
    if (!state.videoPlayerFullScreen) {
        relatedVideosList(state, onEvent)
    }
}

@Composable
fun videoDetailsPlaceholder() {
    val density = LocalDensity.current
    // Sized to match videoDetails so the layout does not shift once it loads. Font sizes convert
    // with the font scale, so a 30.sp h2 at scale 1 makes the title box 60.dp, room for two lines.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp)) {
        Box(
            Modifier
                .height(with(density) { MaterialTheme.typography.h2.fontSize.toDp() } * 2)
                .fillMaxWidth()
                .shimmer(true)
        )
        Spacer(Modifier.height(16.dp))
        // Stands in for the duration pill, at half width.
        Box(
            Modifier
                .fillMaxWidth(0.5f)
                .height(with(density) { MaterialTheme.typography.button.fontSize.toDp() })
                .shimmer(true)
        )
        Spacer(Modifier.height(16.dp))
        // Three lines of description text.
        Box(
            Modifier
                .fillMaxWidth()
                .height(with(density) { MaterialTheme.typography.descriptionStyle.fontSize.toDp() } * 3)
                .shimmer(true)
        )
        // Matches the 40.dp gap videoDetails leaves after a subtitle.
        Spacer(Modifier.height(40.dp))
    }
}

@Composable
fun videoDetails(state: VideoContent) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp)) {
        // Same tag check as the player's playability rule, so the badge and the lock agree.
        if (state.tags.any { it.name == "content:registered" }) {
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
        FlexiblePill(
            Modifier.fillMaxWidth(),
            label = state.durationText(),
            caption = state.time().toPresenterString(),
        )
        // A blank subtitle is skipped and replaced by a single 24.dp gap, instead of 16.dp plus
        // the text plus 40.dp.
        if (state.subtitle.isBlank()) {
            Spacer(Modifier.height(24.dp))
        } else {
            Spacer(Modifier.height(16.dp))
            Text(
                state.subtitle,
                color = AppOnBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.descriptionStyle,
            )
            Spacer(Modifier.height(40.dp))
        }
    }
}

@Composable
fun relatedVideosTitle() {
    Text(
        stringResource(R.string.video_related).toUpperCase(Locale.current),
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        color = AppOnBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.subtitle1.emphasized(),
    )
}

@Composable
fun relatedVideosTitlePlaceholder() {
    // Width is set before padding, so the 12.dp padding comes out of the 20% width rather than
    // adding to it.
    Box(
        Modifier
            .fillMaxWidth(0.2f)
            .padding(horizontal = 12.dp)
            .height(with(LocalDensity.current) { MaterialTheme.typography.subtitle1.emphasized().fontSize.toDp() })
            .shimmer(true)
    )
}
