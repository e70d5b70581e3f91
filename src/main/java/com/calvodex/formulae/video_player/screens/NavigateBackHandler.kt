/*
 * Adapts an event callback into a no-argument function that sends VideoPlayerEvent.Back each time
 * it is invoked.
 */
package com.calvodex.formulae.video_player.screens

internal class NavigateBackHandler(private val onEvent: (VideoPlayerEvent) -> Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        onEvent(VideoPlayerEvent.Back)
    }
}
