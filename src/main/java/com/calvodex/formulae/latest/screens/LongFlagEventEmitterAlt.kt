package com.calvodex.formulae.latest.screens

/**
 * Same behaviour as LongFlagEventEmitter: a VideoClick carrying videoId then playlistId.
 */
internal class LongFlagEventEmitterAlt(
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
