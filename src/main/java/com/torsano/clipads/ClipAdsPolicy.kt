package com.torsano.clipads

import com.torsano.state.StateFlowProvider

/**
 * Holds the settings provider and both ads use cases privately and decides nothing itself.
 */
internal class ClipAdsPolicy(
    private val settingsRepository: StateFlowProvider,
    private val getNoAdsUseCase: GetNoAdsUseCase,
    private val getClientAdsUseCase: GetClientAdsUseCase,
)
