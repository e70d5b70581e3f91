/*
 * Sends VideoPlayerEvent.Share to the wrapped onEvent callback on every call.
 */
package com.calvodex.formulae.video_player.screens

class DismissEventLambda(val onEvent: (event: VideoPlayerEvent) -> Unit) :
    () -> Unit {
    override fun invoke() = onEvent(VideoPlayerEvent.Share)
}
