package com.torsano.clipads

import com.torsano.ads.ClipsAdsSource
import com.torsano.store.EntryStore

/**
 * Keeps the ads source and the clip store private; the class defines no behaviour.
 */
internal class GetClientAdsUseCase(
    private val clipAdsRepository: ClipsAdsSource,
    private val clipsRepository: EntryStore,
)
