/*
 * Only keeps a video player repository and defines no operations.
 */
package com.calvodex.formulae.video_player_domain.usecase

import com.calvodex.formulae.video_player_domain.repository.VideoPlayerRepository

class LoadVideoUseCase(
    val repository: VideoPlayerRepository
)
