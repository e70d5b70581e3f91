/*
 * Returns the video position of the state captured at construction.
 */
package com.calvodex.formulae.video_player.components

internal class PlaybackPositionGetter(
    private val state: VideoPlayerControlState,
) : Function0<Long> {
    override fun invoke() = state.playbackInfo.videoPosition

}
