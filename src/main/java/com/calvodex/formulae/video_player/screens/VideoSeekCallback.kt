/*
 * Seek callback that sends EpisodeClick carrying the seek position to onEvent; the isEpisodeEnded
 * flag is ignored.
 */
package com.calvodex.formulae.video_player.screens

private class VideoSeekCallback(
    private val onEvent: (VideoPlayerEvent) -> Unit
) : (Long, Boolean) -> Unit {
    override fun invoke(seekPosition: Long, isEpisodeEnded: Boolean) {
        onEvent(VideoPlayerEvent.EpisodeClick(seekPosition))
    }
}
