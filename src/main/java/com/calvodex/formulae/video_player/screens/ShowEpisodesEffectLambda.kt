/*
 * Always yields the Dismissed effect. It is a stateless singleton.
 */
package com.calvodex.formulae.video_player.screens

object ShowEpisodesEffectLambda : Function0<VideoPlayerEffect> {
    override fun invoke(): VideoPlayerEffect {
        return VideoPlayerEffect.Dismissed
    }
}
