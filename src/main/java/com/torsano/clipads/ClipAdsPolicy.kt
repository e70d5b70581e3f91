/*
 * Bundles three constructor dependencies, two of them exposed internally, and has no methods of
 * its own.
 */
package com.torsano.clipads

import com.torsano.state.StateFlowProvider

internal class ClipAdsPolicy(
    internal val settingsRepository: StateFlowProvider,
    private val getNoAdsUseCase: Placeholder,
    internal val getClientAdsUseCase: GetClientAdsUseCase,
)
