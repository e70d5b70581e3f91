package com.calvodex.formulae.latest.screens

/**
 * Maps a boxset tap to VideoBoxsetClick; only the playlistId is carried.
 */
internal class LongEventEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : (Long, Boolean) -> Unit {
    // The access flag is ignored; the event is always sent.
    override fun invoke(playlistId: Long, accessType: Boolean) {
        onEvent(LatestEvent.VideoBoxsetClick(playlistId = playlistId))
    }
}
