package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

/**
 * A class that returns a [VideoPlayerEffect.PlayEpisode] for the provided [EpisodeEntry]
 * when invoked.
 *
 * @property entity The [EpisodeEntry] whose video ID is used.
 */
class VideoDetailsSupplier(val entity: EpisodeEntry) : Function0<VideoPlayerEffect> {

    /**
     * @return [VideoPlayerEffect.PlayEpisode] with the `id` of the entity's video.
     */
    override fun invoke(): VideoPlayerEffect {
        // Reads entity.video.id at call time, not at construction, so each call uses the entry's
        // video as it is then.
        return VideoPlayerEffect.PlayEpisode(entity.video.id)
    }
}
