/*
 * Fetches a playlist by id, keeps only its nested playlist items as boxsets and returns them with
 * the playlist's id and title; fetch errors pass through unchanged. Unlike the article and video
 * variants, there is no limit, and refresh has no default, so callers must supply it.
 */
package com.calvodex.formulae.nam_domain.usecase

import com.calvodex.formulae.cms_domain.entity.PlaylistEntity
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam_domain.entity.BoxsetWidgetPlaylist

class GetVideoBoxsetWidgetListUseCase(private val playlistUseCase: PlaylistUseCase) {
    suspend operator fun invoke(id: Long, refresh: Boolean): Result<BoxsetWidgetPlaylist> {
        return when (val result = playlistUseCase.getPlaylist(id, refresh)) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Success -> {
                val playlist = result.data
                val boxsets = playlist.items.filterIsInstance<PlaylistEntity>()
                // A playlist with no boxset items becomes an Unknown failure.
                if (boxsets.isEmpty()) {
                    Result.Failure(ErrorType.Unknown)
                } else {
                    Result.Success(BoxsetWidgetPlaylist(playlist.id, playlist.title, boxsets))
                }
            }
        }
    }
}
