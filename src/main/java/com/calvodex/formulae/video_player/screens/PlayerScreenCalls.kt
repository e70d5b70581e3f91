package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.chip.CustomChipColors
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

/*
 * The names and parameters the lowered player/boxset pieces (another version's screens) call,
 * joined to the screens' composables; the lowered ones pass the Composer themselves.
 */

/** The no-op handler as the previews read it. */
val ErrorEventHandler.instance: ErrorEventHandler get() = this

/** The single video player's scaffold (toolbar, player or error, related videos). */
fun videoPlayerScaffold(state: VideoPlayerScreenState, controller: VideoPlayerCallbacks, onEvent: (VideoPlayerEvent2) -> Unit, composer: Composer, changed: Int) =
    composableCall { videoPlayerContent(state, controller, onEvent) }(composer, 0)

fun videoDetails(video: VideoEntity, composer: Composer, changed: Int) =
    composableCall { videoDetails(video) }(composer, 0)

/** The error placeholder in the player's place; called only with an error. */
fun thumbnailWithPlayButton(scope: ColumnScope, error: ErrorType?, onEvent: (VideoPlayerEvent2) -> Unit, composer: Composer, changed: Int) =
    composableCall { with(scope) { thumbnailWithPlayButton(error!!, onEvent) } }(composer, 0)

/** The boxset's player and, outside full screen, its episode list. */
fun playerScreenContent(scope: ColumnScope, playlistId: Long, state: BoxsetDetailsState, callbacks: VideoPlayerCallbacks, onAction: (VideoPlayerEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { with(scope) { VideoDetailsContent(playlistId, state, callbacks, onAction) } }(composer, 0)

/** The boxset's episode list. */
fun VideoPlayerScreen(state: BoxsetDetailsState, onAction: (VideoPlayerEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { BoxsetDetailsList(state, onAction) }(composer, 0)

/** One episode's details with the first/last episode buttons. */
fun VideoPlayerScreen(video: VideoEntity, onEvent: (VideoPlayerEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { BoxsetEpisodeDetails(video, onEvent) }(composer, 0)

/** The single video player's content below its toolbar: the player, or the error placeholder. */
@Composable
fun VideoPlayerContent(padding: PaddingValues, state: VideoPlayerScreenState, callbacks: VideoPlayerCallbacks, onAction: (VideoPlayerEvent2) -> Unit) =
    Column(Modifier.padding(padding)) {
        if (state.error != null) thumbnailWithPlayButton(state.error, onAction) else videoPlayerSection(state, callbacks, onAction)
    }

/** The boxset's content below its toolbar when loading failed: placeholder and error view. */
@Composable
internal fun ScreenContent(padding: PaddingValues, error: ErrorType?, onAction: (VideoPlayerEvent) -> Unit) =
    Column(Modifier.padding(padding)) { ThumbnailPlaceholder(error!!, onAction) }

/** The toolbar's white 24 dp share icon. */
@Composable
internal fun ShareIcon() = ShareIconContent(24.dp)(currentComposer, 0)

/** The share icon's tap: like [DismissCallback], it sends Retry. */
internal class NavigationIconClickHandler(private val callback: (VideoPlayerEvent2) -> Unit) : () -> Unit {
    override fun invoke() = callback(VideoPlayerEvent2.Retry)
}

/** A tap on an episode row asks to play that episode. */
internal class VideoItemClickLambda(private val onVideoClick: (VideoPlayerEvent) -> Unit) : (Long, Boolean) -> Unit {
    override fun invoke(videoId: Long, isRegistered: Boolean) = onVideoClick(VideoPlayerEvent.EpisodeClick(videoId))
}

/** A season chip, by the core's Chip. */
internal fun Chip(isEnabled: Boolean, label: ScreenConfig, textWeight: FontWeight, colors: CustomChipColors, onClick: () -> Unit, composer: Composer, changed1: Int, changed2: Int) =
    composableCall {
        com.calvodex.formulae.common.base.components.chip.Chip(selected = isEnabled, text = label, fontWeight = textWeight, colors = colors, onClick = onClick)
    }(composer, 0)

/** Modifier.navigationBarsPadding() in the static form the lowered modifier factories call. */
internal fun navigationBarsPadding(modifier: Modifier) = modifier.navigationBarsPadding()
