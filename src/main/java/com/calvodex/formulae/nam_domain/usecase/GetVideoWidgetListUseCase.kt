/*
 * Fetches a playlist, keeps only its video items and returns them with the playlist's id and
 * title, optionally cut to a leading count. The overload that takes a nullable id is a convenience
 * entry point that never refreshes and delegates to the full overload.
 */
package com.calvodex.formulae.nam_domain.usecase

import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist

class GetVideoWidgetListUseCase(
    private val playlistUseCase: PlaylistUseCase,
    videoUseCase: VideoUseCase
) {


    suspend fun getVideosByPlaylist(playlistId: Long?, limit: Int? = null): Result<VideoWidgetPlaylist> {
        // A null id fails with Unknown without calling the playlist source; otherwise the call
        // goes ahead with refresh set to false.
        return playlistId?.let {
            getVideosByPlaylist(it, limit, false)
        } ?: Result.Failure(ErrorType.Unknown)
    }


    suspend fun getVideosByPlaylist(id: Long, limit: Int?, refresh: Boolean): Result<VideoWidgetPlaylist> {
        return when (val result = playlistUseCase.getPlaylist(id, refresh)) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Success -> {
                val playlist = result.data
                val videos = playlist.items.filterIsInstance<VideoEntity>()
                // Emptiness is judged before the limit is applied, so a limit of 0 on a playlist
                // that has videos still yields a Success with an empty list.
                if (videos.isEmpty()) {
                    Result.Failure(ErrorType.Unknown)
                } else {
                    val limitedList = limit?.let { videos.take(it) } ?: videos
                    Result.Success(VideoWidgetPlaylist(playlist.id, playlist.title, limitedList))
                }
            }
        }
    }

}
