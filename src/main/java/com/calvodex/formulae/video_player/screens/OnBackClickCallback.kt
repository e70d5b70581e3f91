package com.calvodex.formulae.video_player.screens

/**
 * A callback class that passes the [VideoPlayerEvent.Close] event to [callback] when invoked.
 *
 * @param callback A lambda function that is called with the [VideoPlayerEvent.Close] event.
 *
 */
class OnBackClickCallback(val callback: (VideoPlayerEvent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        // Sends Close regardless of state; every invocation produces the same event.
        callback(VideoPlayerEvent.Close)
    }

}
