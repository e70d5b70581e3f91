package com.calvodex.formulae.video_player_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry
import com.calvodex.formulae.video_player_domain.entity.EpisodeListEntry

/**
 * Both calls suspend and return a Result. forceRefresh is passed through unchanged.
 */
interface VideoPlayerRepository {

    suspend fun getLiveStreamVideoWithStreamUrl(forceRefresh: Boolean): Result<EpisodeEntry?>

    /**
     * playlistId and references may be null.
     */
    suspend fun getAllVideoPlayerDataWithStreamUrl(
        videoId: Long,
        playlistId: Long?,
        references: List<String>?,
        forceRefresh: Boolean
    ): Result<EpisodeListEntry>
}
