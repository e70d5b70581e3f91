package com.calvodex.formulae.cms_domain.usecase

import com.calvodex.formulae.cms_domain.repository.PlaylistRepository

/**
 * Reads one playlist through the repository, which callers may also use directly.
 */
class PlaylistUseCase(val repository: PlaylistRepository) {
    suspend fun getPlaylist(playlistId: Long, forceRefresh: Boolean) =
        repository.getPlaylist(playlistId, forceRefresh)
}
