package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The hub's widget rows ([VideoHubLazyColumnContent]) inside the hub's LazyColumn, with the rows' clicks
 * handed to the three callbacks (the box-set click has no section id, so it gets null).
 */
fun LazyListScope.VideosContent(
    screenState: VideoHubScreenState,
    onBoxsetClick: (playlistId: Long, sectionId: Long?) -> Unit,
    onVideoClick: (videoId: Long, playlistId: Long) -> Unit,
    onViewAllClick: (title: String, playlistId: Long) -> Unit,
) = VideoHubLazyColumnContent(screenState) { event ->
    when (event) {
        is VideosEvent.VideoClick -> onVideoClick(event.videoId, event.playlistId)
        is VideosEvent.ViewAllClick -> onViewAllClick(event.title, event.playlistId)
        is VideosEvent.VideoBoxsetClick -> onBoxsetClick(event.playlistId, null)
        VideosEvent.Refresh -> Unit
    }
}(this)
