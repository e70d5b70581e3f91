/*
 * Loads the initial videos for a content source and writes the outcome into the screen state,
 * clearing the loading flag on both success and failure.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.ContentSource

internal suspend fun VideosViewModel.collectVideosInit(source: ContentSource<VideoEntity>) {
    // Playlist sources load by their id, and tag-reference sources call the same use case with two
    // null arguments. Any other source becomes an Unknown failure without calling the use case.
    val videos = when (source) {
        is ContentSource.Playlist -> videosUseCase.getVideosByPlaylist(source.playlistId)
        is ContentSource.TagReferences -> videosUseCase.getVideosByPlaylist(null, null)
        else -> Result.Failure(ErrorType.Unknown)
    }

    when (videos) {
        is Result.Success -> {
            setScreenState {
                state.copy(isLoading = false, error = null, videos = videos.data.items)
            }
        }

        is Result.Failure -> {
            // On failure the earlier videos are replaced with an empty list, so old items are not
            // shown next to the error.
            setScreenState {
                state.copy(error = videos.error, videos = emptyList(), isLoading = false)
            }
        }
    }
}
