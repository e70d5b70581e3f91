package com.calvodex.formulae.video_player.screens

/**
 * Click handler that always sends VideoPlayerIntent.Stop (the full screen's back).
 */
private class BackClickAction(
    private val onAction: (VideoPlayerIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(VideoPlayerIntent.Stop)
    }
}
