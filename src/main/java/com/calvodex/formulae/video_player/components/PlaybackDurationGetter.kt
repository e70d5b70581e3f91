/*
 * Returns the video duration of the state captured at construction.
 */
package com.calvodex.formulae.video_player.components

internal class PlaybackDurationGetter(
    private val state: VideoPlayerControlState,
) : Function0<Long> {
    override fun invoke() = state.playbackInfo.videoDuration

}
