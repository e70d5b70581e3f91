package com.calvodex.formulae.latest.screens

/**
 * Turns a video tap into VideoClick; videoId and playlistId keep their argument order.
 */
internal class LongFlagEventEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : (Long, Long, Boolean) -> Unit {
    // The access flag is ignored; the event is always sent.
    override fun invoke(videoId: Long, playlistId: Long, accessType: Boolean) {
        onEvent(
            LatestEvent.VideoClick(
                videoId = videoId,
                playlistId = playlistId
            )
        )
    }
}
