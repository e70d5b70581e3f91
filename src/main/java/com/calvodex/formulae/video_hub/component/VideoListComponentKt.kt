/*
 * Renders a list of videos from VideosViewModel state and sends user actions back to that view
 * model. VideoListComponent sends Init once with the content source, collects the state flow and
 * passes it to VideoListContent. VideoListContent chooses between an error view, a message view
 * and the list itself. OpenVideo effects from the view model open the player modal with the video
 * id and, for playlist sources, the playlist id.
 */
package com.calvodex.formulae.video_hub.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.video_common.components.VideoItemPlaceholder
import com.calvodex.formulae.video_common.components.VideoListItem
import com.calvodex.formulae.video_common.components.VideoSectionHeader
import com.calvodex.formulae.video_hub.screen.VideoHubAction
import com.calvodex.formulae.video_hub.screen.VideoHubAction2
import com.calvodex.formulae.video_hub.screen.VideosEffect
import com.calvodex.formulae.video_hub.screen.VideosState
import com.calvodex.formulae.video_hub.screen.VideosViewModel
import com.calvodex.formulae.video_player.navigation.VideoPlayerModalDestination

@Composable
internal fun ShowLoading() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(24.dp))
        MessageWithAction()
    }
}

@Composable
internal fun ShowError(error: ErrorType, onAction: (VideoHubAction) -> Unit) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(24.dp))
        ErrorView(error) { onAction(VideoHubAction.Retry) }
    }
}

@Composable
internal fun VideoListContent(
    state: VideosState,
    onAction: (VideoHubAction) -> Unit,
) {
    when {
        // Error wins over both loading and content, and the retry button in ShowError dispatches
        // VideoHubAction.Retry through onAction.
        state.error != null -> ShowError(state.error, onAction = onAction)
        // When loading has finished and there are no videos, ShowLoading draws a spacer above a
        // MessageWithAction with default arguments. While loading, control falls through to
        // VideoList, which draws placeholders instead.
        !state.isLoading && state.videos.isEmpty() -> ShowLoading()
        else -> VideoList(state, onAction)
    }
}

@Composable
internal fun VideoList(
    state: VideosState,
    onAction: (VideoHubAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = AppColors.DarkBlue)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Real items are drawn only after loading has finished. Otherwise the else branch fills
        // the same column with skeleton rows.
        if (!state.isLoading) {
            for ((index, video) in state.videos.withIndex()) {
                // A header is drawn between consecutive videos but none before the first.
                if (index > 0) {
                    VideoSectionHeader()
                }
                VideoListItem(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    video = video,
                    onClick = { videoId, _ -> onAction(VideoHubAction.VideoClick(videoId)) },
                )
                Spacer(Modifier.height(8.dp))
            }
        } else {
            // Five placeholder rows are drawn with a section header between each pair, matching
            // the header layout of the real list.
            repeat(5) { index ->
                if (index > 0) VideoSectionHeader()
                VideoItemPlaceholder(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}

@Composable
fun VideoListComponent(
    videos: ContentSource<VideoEntity>,
    viewModel: VideosViewModel,
) {

    val state by viewModel.stateFlow.collectAsState()

    // The cast requires the hosting composition to provide a ModalNavigator as
    // LocalIntentNavigator; any other navigator type throws ClassCastException here.
    val navigator = LocalIntentNavigator.current as ModalNavigator

    // Because the key is Unit, Init runs once when this composable enters composition. A later
    // call with a different videos argument does not initialise the view model again.
    LaunchedEffect(Unit) {
        viewModel.setAction(VideoHubAction.Init(videos = videos))
    }

    HandleEffects(effectFlow = viewModel.effects) {
        when (it) {
            // Close and null effects do nothing in this component.
            VideosEffect.Close, null -> {}
            is VideosEffect.OpenVideo -> {

                // Only playlist sources carry a playlist id through to the player; every other
                // ContentSource passes null.
                val playlistId: Long? = when (videos) {
                    is ContentSource.Playlist<*> -> (videos as ContentSource.Playlist<VideoEntity>).playlistId
                    else -> null
                }

                navigator.startModal(
                    destination = VideoPlayerModalDestination(
                        data = VideoPlayerModalDestination.Data(
                            videoId = it.videoId,
                            playlistId = playlistId,
                            references = null
                        )
                    )
                )
            }

        }
    }

    // Passing setAction as the callback sends Retry and VideoClick from the whole tree straight
    // back into the view model.
    VideoListContent(state, viewModel::setAction)
}
