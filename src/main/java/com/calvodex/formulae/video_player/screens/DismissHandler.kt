/*
 * Adapts an event callback into a no-argument function that sends VideoPlayerEvent.Dismiss each
 * time it is invoked.
 */
package com.calvodex.formulae.video_player.screens

internal class DismissHandler(private val onEvent: (VideoPlayerEvent) -> Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        onEvent(VideoPlayerEvent.Dismiss)
    }
}
