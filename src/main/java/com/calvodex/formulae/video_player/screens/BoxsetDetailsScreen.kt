/*
 * Builds the Compose screen for a boxset playlist: a video player on top and, outside full screen,
 * the current episode's details, season chips and an episode list below it. BoxsetDetailsScreen
 * collects the view model's state and sends it VideoPlayerEvent actions: Init with the playlist
 * id, SetFullScreen on each orientation change, scrub positions and sign-in results. It also
 * reacts to the view model's effects by closing, sharing, switching the player's video, opening
 * the sign-in modal or flipping orientation. One remembered VideoPlayerCallbacks object is shared
 * by that effect handling and VideoPlayerControl, so both drive the same player. Device
 * orientation decides full screen, and full screen hides the toolbar and the list.
 */
package com.calvodex.formulae.video_player.screens

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.HandleEventTracking
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as AppButton
import com.calvodex.formulae.common.base.components.ElapsedTime
import com.calvodex.formulae.common.base.components.chip.Chip
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalOrientationHandler
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar as AppToolbar
import com.calvodex.formulae.common.extensions.formatMonthLabel
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.extensions.composeIf as thenIf
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common.utils.ofResource as uiText
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors.Primary as BUTTON_BACKGROUND
import com.calvodex.formulae.common_resources.theme.AppColors.Grey as GRAY1
import com.calvodex.formulae.common_resources.theme.AppColors.Primary as PRIMARY
import com.calvodex.formulae.common_resources.theme.AppColors.White as WHITE
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.video_common.components.VideoItemPlaceholder
import com.calvodex.formulae.video_player.components.VideoPlayerControl
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player.extensions.rememberSystemBarsController
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Root composable for the boxset details screen that manages orientation, system UI,
 * and player visibility state.
 *
 * This composable handles:
 * - Screen orientation and system UI visibility
 * - Player visibility state observation
 * - Navigation and effect handling
 * - Analytics tracking of the current episode
 * - Content rendering based on current state
 *
 * @param playlistId The unique identifier of the playlist to display
 * @param onClose Callback invoked when the screen should be closed
 * @param viewModel The [BoxsetDetailsViewModel] instance that manages the state
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun BoxsetDetailsScreen(
    playlistId: Long,
    onClose: () -> Unit,
    viewModel: BoxsetDetailsViewModel = hiltViewModel(),
) {
    // Every new state emitted by the view model recomposes the whole screen, and the same snapshot
    // is passed down to all child composables.
    val boxsetDetailsState by viewModel.stateFlow.collectAsState()
    val navigator = LocalContext.current.toNavigator()
    val orientationHandler = LocalOrientationHandler.current
    val intentNavigator = LocalIntentNavigator.current
    val activity = LocalParentActivity.current
    val configuration = LocalConfiguration.current
    val analytics = LocalAnalytics.current
    val systemUiController = rememberSystemUiController()
    val systemBarsController = rememberSystemBarsController()

    // Keyed on Unit, so observation is switched on once when the screen enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) {
        orientationHandler.setObserving(true)
    }

    // Remembered so the same callbacks object survives recompositions; the effect handler below
    // and VideoPlayerControl both hold it, and a scrub in the player is forwarded to the view
    // model with its position as VideoChangedFromPlayer.
    val playerVisibility = remember {
        VideoPlayerCallbacks().apply {
            onScrubListener = { position: Long ->
                viewModel.setAction(VideoPlayerEvent.VideoChangedFromPlayer(position))
            }
        }
    }

    // Sent once per entry into composition because the key is Unit; a recomposition with a
    // different playlistId does not send Init again.
    LaunchedEffect(Unit) {
        viewModel.setAction(VideoPlayerEvent.Init(playlistId))
    }

    // Holds the player callbacks' visibility flag, not the device orientation, despite the name.
    val isLandscape = playerVisibility.visibility.collectAsState()
    // Reruns each time the visibility flag changes, but only acts in landscape; in portrait the
    // flag is ignored and the bars keep the value set by the orientation effect below.
    LaunchedEffect(isLandscape.value) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            systemBarsController.onFlagChanged(isLandscape.value)
        }
    }

    // Runs on first composition and on every orientation change. In landscape it makes the status
    // bar black, passes false to the bars controller and sends SetFullScreen(true); in portrait it
    // uses PRIMARY, passes true and sends SetFullScreen(false). The full-screen flag in state is
    // what removes the toolbar and the episode list.
    LaunchedEffect(configuration.orientation) {
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        systemUiController.setStatusBarColor(
            if (isLandscape) Color.Black else PRIMARY,
        )
        // Both this effect and the visibility effect above write to the same controller; in
        // landscape a later visibility change overrides the false written here.
        systemBarsController.onFlagChanged(!isLandscape)
        viewModel.setAction(
            VideoPlayerEvent.SetFullScreen(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE),
        )
    }

    // A result without a data intent sends nothing; a data intent without the extra reports a
    // failed sign-in, since the default is false.
    val signInLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            result.data?.let { data ->
                viewModel.setAction(
                    VideoPlayerEvent.OnSignInResult(data.getBooleanExtra("sign_in_success", false)),
                )
            }
        }

    // Maps each one-off effect from the view model onto navigation, sharing, player control or
    // orientation changes.
    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            VideoPlayerEffect.Navigate -> onClose()
            is VideoPlayerEffect.OnPlayVideo -> {
                // Only play = true reaches the player; an OnPlayVideo with play = false is ignored
                // here.
                if (effect.play) playerVisibility.onPlayPauseListener(true)
            }
            is VideoPlayerEffect.OnShare -> {
                navigator.shareText(effect.title, effect.url)
            }
            is VideoPlayerEffect.PlayEpisode -> {
                // Tells the shared player callbacks which video id to switch to, so the player
                // follows the view model's episode choice.
                playerVisibility.onVideoSelected(effect.videoId)
            }
            // Opens the welcome modal through signInLauncher, so its outcome comes back through
            // the launcher callback above as OnSignInResult.
            VideoPlayerEffect.Dismissed ->
                intentNavigator.launchModal(
                    SsoWelcomeModalDestination(SsoWelcomeModalDestination.WelcomeModalData(true)),
                    signInLauncher,
                )
            // A null effect needs no handling.
            null -> Unit
            // Toggles orientation: landscape goes to portrait, anything else to user landscape.
            // The resulting configuration change then reruns the orientation effect, which updates
            // the bars and the full-screen flag.
            VideoPlayerEffect.Finish -> {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }
            }
        }
    }

    // Keyed on the current episode, so a screen view is tracked each time a different episode
    // becomes current; while it is null nothing is sent.
    HandleScreenTracking(boxsetDetailsState.currentDisplayingVideo) {
        val episode = boxsetDetailsState.currentDisplayingVideo
        if (episode != null) {
            analytics.trackScreen(
                AnalyticsEvent2.VideoBoxset(
                    boxsetDetailsState.boxsetTitle,
                    episode.video.title,
                    episode.video.category,
                ),
            )
        }
    }

    // For each new current episode the same VideoPlayed payload, title, duration and category, is
    // built three times and sent to three analytics sinks.
    HandleEventTracking(boxsetDetailsState.currentDisplayingVideo) {
        val episode = boxsetDetailsState.currentDisplayingVideo
        if (episode != null) {
            analytics.logFirebaseEvent(
                AnalyticsEvent.VideoPlayed(
                    episode.video.title,
                    episode.video.duration,
                    episode.video.category,
                ),
            )
            analytics.logFacebookEvent(
                AnalyticsEvent.VideoPlayed(
                    episode.video.title,
                    episode.video.duration,
                    episode.video.category,
                ),
            )
            analytics.logEvent(
                AnalyticsEvent.VideoPlayed(
                    episode.video.title,
                    episode.video.duration,
                    episode.video.category,
                ),
            )
        }
    }

    // Back in landscape only returns to portrait, which through the orientation effect leaves full
    // screen; only a back press in portrait closes the screen.
    BackHandler {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            onClose()
        }
    }

    // Every child action goes through viewModel::setAction, so the view model is the single place
    // where UI events are handled.
    BoxsetDetailsContent(
        playlistId = playlistId,
        boxsetDetailsState = boxsetDetailsState,
        playerVisibility = playerVisibility,
        onAction = viewModel::setAction,
    )
}

/**
 * Renders the list below the player.
 *
 * Displays the episode details, season chips and episode list, or loading
 * placeholders while the boxset is being fetched.
 *
 * @param boxsetDetailsState Current state of the boxset details
 * @param onAction Callback for boxset details actions
 */
@Composable
fun BoxsetDetailsList(
    boxsetDetailsState: BoxsetDetailsState,
    onAction: (VideoPlayerEvent) -> Unit,
) {
    // Scrolling is off while loading or when no grouped episodes exist, e.g. while the shimmer
    // placeholders are shown.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        userScrollEnabled = !boxsetDetailsState.isLoading && boxsetDetailsState.groupedVideos.isNotEmpty(),
    ) {
        // Placeholders appear only when loading with no episodes yet; when loading while groups
        // already exist, the real list stays visible. The early return stops any further items
        // from being added.
        if (boxsetDetailsState.isLoading && boxsetDetailsState.groupedVideos.isEmpty()) {
            item { LoadingPlaceholder() }
            item { LoadingBar() }

            // Adds VIDEO_ITEM_COUNT (5) placeholder rows under the loading title and bar.
            items(VIDEO_ITEM_COUNT) {
                VideoItemPlaceholder()
            }

            return@LazyColumn
        }

        // The details item is added only when an episode is current; the lambda reads the state
        // again when the item is composed, so it re-checks for null.
        if (boxsetDetailsState.currentDisplayingVideo != null) {
            item {
                boxsetDetailsState.currentDisplayingVideo?.let { episode ->
                    BoxsetEpisodeDetails(
                        video = episode.video,
                        onAction = onAction,
                    )
                }
            }
        }

        // Looks up the episodes of currentSeason; a missing key or an empty list adds no title,
        // chips or rows. With groups {A: [e1, e2]} and currentSeason A, it adds one header item
        // and two rows.
        boxsetDetailsState.groupedVideos[boxsetDetailsState.currentSeason]?.takeIf { it.isNotEmpty() }?.let {
            item {
                Column {
                    SectionTitle(forEpisodes = true)
                    SeasonChips(
                        boxsetDetailsState = boxsetDetailsState,
                        onAction = onAction,
                    )
                }
            }
            // Each row gets the whole season list and its own index and picks its episode from
            // that pair.
            items(count = it.size) { index ->
                VideoListItem(
                    index = index,
                    videos = it,
                    onAction = onAction,
                )
            }
        }
    }
}

/**
 * Primary content wrapper for the boxset details screen.
 *
 * Renders the main interface including toolbar, video player, episode details,
 * and related content, or an error placeholder.
 *
 * @param playlistId The unique identifier of the playlist
 * @param boxsetDetailsState Current state of the boxset details
 * @param playerVisibility Callback controller for player visibility events
 * @param onAction Callback for boxset details actions
 */
@Composable
fun BoxsetDetailsContent(
    playlistId: Long,
    boxsetDetailsState: BoxsetDetailsState,
    playerVisibility: VideoPlayerCallbacks,
    onAction: (VideoPlayerEvent) -> Unit,
) {
    // The toolbar is dropped in full screen; otherwise it shows an empty title, a close icon
    // sending Close and a share action, padded below the status bar.
    Scaffold(
        topBar = {
            if (!boxsetDetailsState.isFullScreen) {
                AppToolbar(
                    title = "".ofText(),
                    modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                    navigationIcon = R.drawable.ic_close,
                    backgroundColor = PRIMARY,
                    contentColor = WHITE,
                    actions = {
                        ShareIconButton(onClick = { onAction(VideoPlayerEvent.Share) })
                    },
                    onNavigationClick = { onAction(VideoPlayerEvent.Close) },
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .thenIf(boxsetDetailsState.error == null && boxsetDetailsState.isFullScreen) {
                        // Black in full screen, PRIMARY otherwise; when an error is set, neither
                        // background applies, so the error view sits on the Scaffold's own
                        // background.
                        background(Color.Black)
                    }.thenIf(boxsetDetailsState.error == null && !boxsetDetailsState.isFullScreen) {
                        background(PRIMARY)
                    }.padding(paddingValues),
        ) {
            // An error takes priority over everything else: the player is not composed at all and
            // the grey placeholder with the error view replaces it.
            if (boxsetDetailsState.error != null) {
                ThumbnailPlaceholder(
                    errorType = boxsetDetailsState.error,
                    onAction = onAction,
                )
            } else {
                VideoDetailsContent(
                    playlistId = playlistId,
                    boxsetDetailsState = boxsetDetailsState,
                    playerVisibility = playerVisibility,
                    onAction = onAction,
                )
            }
        }
    }
}

/**
 * Displays a 16:9 placeholder in place of the player together with the error view.
 *
 * @param errorType Type of error to display
 * @param onAction Callback for boxset details actions
 */
@Composable
fun ColumnScope.ThumbnailPlaceholder(
    errorType: ErrorType,
    onAction: (VideoPlayerEvent) -> Unit,
) {
    // Full width with height at 9/16 of it, e.g. 360dp wide gives 202.5dp tall, shown in grey
    // above the error view.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(GRAY1),
    )
    // Retry is forwarded to the view model, which decides how to reload.
    ErrorView(
        errorType = errorType,
        onRetry = { onAction(VideoPlayerEvent.Retry) },
    )
}

/**
 * Renders season filter chips if multiple seasons are available.
 *
 * @param boxsetDetailsState Current state containing season information
 * @param onAction Callback for boxset details actions
 */
@Composable
fun SeasonChips(
    boxsetDetailsState: BoxsetDetailsState,
    onAction: (VideoPlayerEvent) -> Unit,
) {
    // Season keys in the map's iteration order, which is the order the chips appear in.
    val seasonIds = boxsetDetailsState.groupedVideos.keys.toList().distinct()
    // With one season or none, no chip row is shown at all.
    if (seasonIds.size > 1) {
        LazyRow(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(seasonIds.size) { index ->
                val season = seasonIds[index]
                // The chip for currentSeason is shown selected; tapping any chip sends
                // ChangeSeason with its key, even if it is already selected.
                Chip(
                    text = season.ofText(),
                    selected = season == boxsetDetailsState.currentSeason,
                    onClick = { onAction(VideoPlayerEvent.ChangeSeason(season)) },
                )
            }
        }
    }
}

/**
 * Renders the main video content area with player and episode info.
 *
 * @param playlistId The unique identifier of the playlist
 * @param boxsetDetailsState Current state of the boxset details
 * @param playerVisibility Callback controller for player visibility events
 * @param onAction Callback for boxset details actions
 */
@Composable
fun ColumnScope.VideoDetailsContent(
    playlistId: Long,
    boxsetDetailsState: BoxsetDetailsState,
    playerVisibility: VideoPlayerCallbacks,
    onAction: (VideoPlayerEvent) -> Unit,
) {
    // Needed to enter picture-in-picture from the player's button.
    val activity = LocalParentActivity.current
    // Updated on each layout pass with the player's window bounds, so the picture-in-picture
    // source rect hint matches where the player currently sits.
    val playerBounds = remember { mutableStateOf(Rect()) }
    // The player gets every episode of every season, flattened in map order, not only the current
    // season's, each mapped to a player entity.
    VideoPlayerControl(
        modifier =
            Modifier
                .align(Alignment.CenterHorizontally)
                .onGloballyPositioned { coordinates ->
                    playerBounds.value = coordinates.boundsInWindow().toAndroidRect()
                }.animateContentSize(),
        keepScreenOn = false,
        controlIcon = boxsetDetailsState.displayMode,
        callbacks = playerVisibility,
        videoItems =
            boxsetDetailsState.groupedVideos.flatMap { it.value }.map { episode ->
                val video = episode.video
                // Registered-only videos stay locked until the user is logged in
                val isRegistrationRequired = video.tags.any { it.label == "content:registered" }
                // shouldAutoPlay is false only for a gated video while logged out: gated and
                // logged out gives false, gated and logged in gives true, ungated gives true. A
                // null image URL becomes an empty cover URL.
                VideoPlayerVideoEntity(
                    mediaId = video.id,
                    shouldAutoPlay = !(isRegistrationRequired and !boxsetDetailsState.isUserLogin),
                    videoUrlType = episode.videoUrlType,
                    coverUrl = video.imageUrl ?: "",
                    isGatedContent = isRegistrationRequired,
                )
            },
        isLoading = boxsetDetailsState.isLoading,
        hasError = boxsetDetailsState.error != null,
        showSpinner = boxsetDetailsState.isClosing,
        title = boxsetDetailsState.boxsetTitle,
        playlistId = playlistId,
        onPictureInPictureClick = {
            activity.enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setSourceRectHint(playerBounds.value)
                    .build(),
            )
        },
        onFullScreenToggle = {
            onAction(VideoPlayerEvent.Skip)
        },
    )

    // The details list is composed only outside full screen, so in landscape only the player is
    // shown.
    if (!boxsetDetailsState.isFullScreen) {
        BoxsetDetailsList(
            boxsetDetailsState = boxsetDetailsState,
            onAction = onAction,
        )
    }
}

/**
 * Displays a loading placeholder when content is being fetched.
 */
@Composable
fun LoadingPlaceholder() {
    // Placeholder heights follow typography sizes converted to dp at the current density and font
    // scale, so they track the real text they stand in for.
    val density = LocalDensity.current
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
    ) {
        // Two h2 lines tall, e.g. a 24sp h2 at font scale 1 gives 48dp, matching the episode title
        // area.
        Box(
            modifier =
                Modifier
                    .height(with(density) { MaterialTheme.typography.h2.fontSize.toDp() } * 2)
                    .fillMaxWidth()
                    .shimmerPlaceholder(true),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Half width and one button-text line tall, standing in for the category and date row.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(0.5f)
                    .height(with(density) { MaterialTheme.typography.button.fontSize.toDp() })
                    .shimmerPlaceholder(true),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Three body2 lines tall, standing in for the description.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(with(density) { MaterialTheme.typography.body2.fontSize.toDp() } * 3)
                    .shimmerPlaceholder(true),
        )
        // Leaves a 40dp gap before the loading bar item that follows.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Renders the boxset episode details section.
 *
 * Includes video title, date, description, and action buttons.
 *
 * @param video The video to display details for
 * @param onAction Callback for boxset details actions
 */
@Composable
fun BoxsetEpisodeDetails(
    video: VideoEntity,
    onAction: (VideoPlayerEvent) -> Unit,
) {
    // Shows the episode's title, category with date, optional description and two action buttons.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
    ) {
        // The title is cut with an ellipsis after three lines.
        Text(
            text = video.title,
            color = WHITE,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(16.dp))
        ElapsedTime(
            modifier = Modifier.fillMaxWidth(),
            prefix = video.category,
            elapsedTime = video.relativeDate.formatMonthLabel(),
        )
        // A blank description, empty or whitespace only, is not shown, and the gap to the buttons
        // is then 24dp; otherwise the text gets 16dp above and 24dp below and is cut after four
        // lines.
        if (video.description.isBlank()) {
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = video.description,
                color = WHITE,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.body2,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons only forward an event; the view model's handling of Dismiss and Back
            // decides what they do.
            AppButton(
                text = uiText(R.string.boxset_btn_first_episode),
                textSize = 12.sp,
                contentColor = WHITE,
                backgroundColor = BUTTON_BACKGROUND,
                onClick = {
                    onAction(VideoPlayerEvent.Dismiss)
                },
            )
            // Same size as the first button, drawn on white at 40 percent alpha instead of the
            // primary colour.
            AppButton(
                text = uiText(R.string.boxset_btn_last_episode),
                textSize = 12.sp,
                contentColor = WHITE,
                backgroundColor = WHITE.copy(alpha = 0.4f),
                onClick = {
                    onAction(VideoPlayerEvent.Back)
                },
            )
        }
        // Bottom spacing before the next list item.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Upper-cased title above the episode list.
 *
 * @param forEpisodes Whether the list shows episodes rather than related videos
 */
@Composable
fun SectionTitle(forEpisodes: Boolean) {
    // The resource text is upper-cased with the current locale list, so case rules follow the
    // user's language; true selects the episodes label, false the related label.
    Text(
        text =
            stringResource(
                if (forEpisodes) R.string.video_episodes else R.string.video_related,
            ).toUpperCase(LocaleList.current),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
        color = WHITE,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.subtitle1.withBoldWeight(),
    )
}

/**
 * Placeholder shown in place of [SectionTitle] while loading.
 */
@Composable
fun LoadingBar() {
    // A bar 20 percent of the width, one bold subtitle1 line tall; the padding is applied inside
    // that 20 percent, so the visible shimmer is narrower still.
    Box(
        modifier =
            Modifier
                .fillMaxWidth(.2f)
                .padding(horizontal = 12.dp)
                .height(
                    with(LocalDensity.current) {
                        // Converts the bold subtitle1 font size to dp at the current density so
                        // the bar is as tall as the section title it replaces.
                        MaterialTheme.typography.subtitle1.withBoldWeight().fontSize.toDp()
                    },
                ).shimmerPlaceholder(true),
    )
}

/** Number of placeholder video items to show while loading a boxset. */
private const val VIDEO_ITEM_COUNT = 5

/** One episode row: the episode at [index] of [videos]; a tap asks the view model to play it. */
@Composable
private fun VideoListItem(index: Int, videos: List<EpisodeEntry>, onAction: (VideoPlayerEvent) -> Unit) =
    com.calvodex.formulae.video_common.components.VideoListItem(
        modifier = Modifier.padding(horizontal = 12.dp),
        video = videos[index].video,
        onClick = { id, _ -> onAction(VideoPlayerEvent.EpisodeClick(id)) },
    )

/** The toolbar's share action. */
@Composable
private fun ShareIconButton(onClick: () -> Unit) =
    IconButton(onClick = onClick) { Icon(painterResource(R.drawable.ic_share), contentDescription = null) }
