/*
 * Builds a PlayEpisode effect from an EpisodeClick's videoId. Any other event type throws
 * ClassCastException.
 */
package com.calvodex.formulae.video_player.screens

class NavigateEffectLambda(private val action: VideoPlayerEvent) : Function0<VideoPlayerEffect> {
    override fun invoke(): VideoPlayerEffect {
        return VideoPlayerEffect.PlayEpisode((action as VideoPlayerEvent.EpisodeClick).videoId)
    }
}
