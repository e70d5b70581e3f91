package com.calvodex.formulae.video_player.screens

/**
 * A singleton object that returns the [VideoPlayerUiEvent.OnNext] event when invoked.
 */
object InitialEventProvider : Function0<Any> {

    /**
     * @return [VideoPlayerUiEvent.OnNext].
     */
    override fun invoke(): Any {
        // Returns the shared OnNext object, so every call yields the same instance.
        return VideoPlayerUiEvent.OnNext
    }
}
