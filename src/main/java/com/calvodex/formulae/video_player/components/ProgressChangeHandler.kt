/*
 * Wraps each slider value in a UserSlideToValue action and forwards it to the handler.
 */
package com.calvodex.formulae.video_player.components

internal class ProgressChangeHandler(
    val onValueChange: (VideoPlayerAction) -> Unit,
) : (Float) -> Unit {

    override fun invoke(p1: Float) {
        onValueChange(VideoPlayerAction.UserSlideToValue(p1))
    }
}
