/*
 * Groups the clip entry store, the ads loading policy and the IO coroutine dispatcher into one
 * object that is passed around as a unit.
 */
package com.torsano.clips3

import com.torsano.clipads.ClipAdsPolicy
import com.torsano.store.EntryStore
import kotlinx.coroutines.CoroutineDispatcher

internal class ClipFeedDependencies(
    val clipsRepository: EntryStore,
    val loadAdsUseCase: ClipAdsPolicy,
    val ioDispatcher: CoroutineDispatcher,
) {
    companion object {
    }
}
