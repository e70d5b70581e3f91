package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

/**
 * Builds a new PlayEpisode effect on each call from the video id of entity.
 */
class VideoDetailsProvider(val entity: EpisodeEntry) : Function0<VideoPlayerEffect> {

    /**
     * Returns a [VideoPlayerEffect.PlayEpisode] for the video of [entity].
     *
     * @return [VideoPlayerEffect.PlayEpisode] with the `id` of the entity's video.
     */
    override fun invoke(): VideoPlayerEffect {
        return VideoPlayerEffect.PlayEpisode(entity.video.id)
    }
}
