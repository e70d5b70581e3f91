package com.torsano.clips3

import com.torsano.store.EntryStore
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.g
import kotlinx.coroutines.y2

internal class RefreshClipFeedUseCase(
    val clipsRepository: EntryStore
) {
    suspend operator fun invoke() {
        // Sync runs first, so the wait below can see entries that it stores.
        clipsRepository.syncState()
        // wait up to 100 ms for a non-empty feed
        y2.b(100L) {
            g.h(clipsRepository.observeEntries().filter { it.isNotEmpty() })
        }
    }

    companion object {
    }
}
