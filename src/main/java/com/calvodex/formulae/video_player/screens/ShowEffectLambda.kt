/*
 * Always yields an OnPlayVideo effect with true, and captures no state.
 */
package com.calvodex.formulae.video_player.screens

object ShowEffectLambda : Function0<VideoPlayerEffect> {
    override fun invoke(): VideoPlayerEffect {
        return VideoPlayerEffect.OnPlayVideo(true)
    }
}
