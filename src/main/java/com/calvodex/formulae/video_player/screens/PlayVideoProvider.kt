package com.calvodex.formulae.video_player.screens

/**
 * A singleton object that returns a [VideoPlayerUiEvent.OnPlayVideo] event with the `play`
 * parameter set to `true`.
 */
object PlayVideoProvider : Function0<Any> {

    /**
     * @return [VideoPlayerUiEvent.OnPlayVideo] with `play` set to `true`.
     */
    override fun invoke(): Any {
        // A new OnPlayVideo per call; as a data class it equals any other OnPlayVideo(true).
        return VideoPlayerUiEvent.OnPlayVideo(true)
    }
}
