/*
 * Invoking it sends the Resume action to the given event handler.
 */
package com.calvodex.formulae.video_player.components

internal class SendResumeEvent(
    val onEvent: (VideoPlayerAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() = onEvent(VideoPlayerAction.Resume)
}
