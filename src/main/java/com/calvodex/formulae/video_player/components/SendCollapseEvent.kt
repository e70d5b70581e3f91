/*
 * Invoking it sends the Collapse action to the given event handler.
 */
package com.calvodex.formulae.video_player.components

internal class SendCollapseEvent(
    val onEvent: (VideoPlayerAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onEvent(VideoPlayerAction.Collapse)
}
