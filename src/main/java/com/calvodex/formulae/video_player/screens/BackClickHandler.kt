/*
 * Turns a click into a Close event for the supplied callback.
 */
package com.calvodex.formulae.video_player.screens

class BackClickHandler(
    private val onClick: (VideoPlayerEvent2) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick(VideoPlayerEvent2.Close)
    }
}
