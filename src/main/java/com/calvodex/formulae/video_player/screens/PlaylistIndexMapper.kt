/*
 * Maps a list index to the id of the next video in `state.videos`.
 */
package com.calvodex.formulae.video_player.screens

class PlaylistIndexMapper(val state: VideoPlayerScreenState) : Function1<Int, Long?> {
    /**
     * For example, index 0 returns the id of `videos[1]`.
     */
    override fun invoke(p1: Int): Long? = state.videos.get(index = p1 + 1).video.id
}
