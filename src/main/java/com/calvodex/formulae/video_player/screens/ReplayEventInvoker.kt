/*
 * Sends `VideoPlayerEvent2.Replay` to `onEvent` each time it is invoked.
 */
package com.calvodex.formulae.video_player.screens

class ReplayEventInvoker(val onEvent: (VideoPlayerEvent2) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onEvent(VideoPlayerEvent2.Replay)
    }

}
