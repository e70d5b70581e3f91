/*
 * Invoking it sends the Minimize action to the given event handler.
 */
package com.calvodex.formulae.video_player.components

internal class SendMinimizeEvent(
    val onEvent: (VideoPlayerAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onEvent(VideoPlayerAction.Minimize)
}
