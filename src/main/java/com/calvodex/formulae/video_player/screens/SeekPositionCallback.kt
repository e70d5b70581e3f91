/*
 * Turns a (time, flag) callback into a VideoClick event that carries the time and ignores the
 * Boolean.
 */
package com.calvodex.formulae.video_player.screens

class SeekPositionCallback(
    val seekCallback: (event: VideoPlayerEvent2) -> Unit
) : (Long, Boolean) -> Unit {
    override fun invoke(userSelectedTime: Long, _unused: Boolean) {
        seekCallback(VideoPlayerEvent2.VideoClick(userSelectedTime))
    }
}
