/*
 * Click handler that sends VideoPlayerEvent.Refresh to onEvent on each invoke.
 */
package com.calvodex.formulae.video_player.screens

private class OnClickInvoker(
    private val onEvent: (VideoPlayerEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(VideoPlayerEvent.Refresh)
    }
}
