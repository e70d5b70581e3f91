/*
 * Pairs an ads source with an entry store as read-only internal properties.
 */
package com.torsano.clipads

import com.torsano.ads.ClipsAdsSource
import com.torsano.store.EntryStore

internal class GetClientAdsUseCase(
    internal val clipAdsRepository: ClipsAdsSource,
    internal val clipsRepository: EntryStore,
)
