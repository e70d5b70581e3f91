package com.calvodex.formulae.video_player.screens

/**
 * A singleton object that returns the [VideoPlayerEffect.Navigate] event when invoked.
 */
object BackEventProvider : Function0<VideoPlayerEffect> {

    /**
     * @return [VideoPlayerEffect.Navigate].
     */
    override fun invoke(): VideoPlayerEffect {
        // Navigate is returned as the same object on every call.
        return VideoPlayerEffect.Navigate
    }
}
