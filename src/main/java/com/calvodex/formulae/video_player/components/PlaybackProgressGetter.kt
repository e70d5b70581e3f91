/*
 * Returns the playback progress of the state captured at construction.
 */
package com.calvodex.formulae.video_player.components

internal class PlaybackProgressGetter(
    private val state: VideoPlayerControlState,
) : Function0<Float> {
    override fun invoke() = state.playbackInfo.progress

}
