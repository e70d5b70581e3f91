package com.calvodex.formulae.video_player.screens

/**
 * Click handler that always sends VideoPlayerIntent.Back.
 */
private class BackClickAction(
    private val onAction: (VideoPlayerIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(VideoPlayerIntent.Back)
    }
}
