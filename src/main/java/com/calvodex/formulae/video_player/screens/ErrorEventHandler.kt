/*
 * Accepts any video player event and does nothing with it.
 */
package com.calvodex.formulae.video_player.screens

object ErrorEventHandler : Function1<VideoPlayerEvent2, Unit> {
    override fun invoke(it: VideoPlayerEvent2) {}
}
