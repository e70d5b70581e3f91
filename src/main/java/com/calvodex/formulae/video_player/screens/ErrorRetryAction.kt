/*
 * Click handler that sends VideoPlayerEvent2.Retry to the captured onAction on every invoke.
 */
package com.calvodex.formulae.video_player.screens

private class ErrorRetryAction(
    private val onAction: (VideoPlayerEvent2) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(VideoPlayerEvent2.Retry)
    }
}
