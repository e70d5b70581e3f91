/*
 * Forwards `VideoPlayerEvent.Retry` to the held callback on each invocation.
 */
package com.calvodex.formulae.video_player.screens

internal class DismissCallback(val callback: (VideoPlayerEvent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback(VideoPlayerEvent.Retry)
    }

}
