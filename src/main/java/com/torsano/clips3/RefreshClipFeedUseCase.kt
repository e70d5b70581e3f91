/*
 * Asks the entry store to sync, then briefly waits for its entries flow to emit a non-empty list
 * before returning.
 */
package com.torsano.clips3

import com.torsano.store.EntryStore
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal class RefreshClipFeedUseCase(
    val clipsRepository: EntryStore
) {
    suspend operator fun invoke() {
        clipsRepository.syncState()
        // wait up to 100 ms for a non-empty feed
        withTimeoutOrNull(100L) {
            // A timeout gives null, which is discarded, so invoke returns normally once the 100 ms
            // pass even if entries stay empty.
            clipsRepository.entries.filter { it.isNotEmpty() }.first()
        }
    }

    companion object {
    }
}
