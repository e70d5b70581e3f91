/*
 * Invoking it sends the Rewind action to the given event handler.
 */
package com.calvodex.formulae.video_player.components

internal class SendRewindEvent(
    val onEvent: (VideoPlayerAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onEvent.invoke(VideoPlayerAction.Rewind)
}
