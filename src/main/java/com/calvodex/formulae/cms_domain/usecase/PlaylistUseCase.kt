package com.calvodex.formulae.cms_domain.usecase

import com.calvodex.formulae.cms_domain.repository.PlaylistRepository

/**
 * playlistRepo is private, so it cannot be reached through this class.
 */
class PlaylistUseCase(private val playlistRepo: PlaylistRepository)
