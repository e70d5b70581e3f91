/*
 * Invoking it sends the Close action to the given event handler.
 */
package com.calvodex.formulae.video_player.components

internal class SendCloseEvent(
    val onEvent: (VideoPlayerAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onEvent(VideoPlayerAction.Close)
}
