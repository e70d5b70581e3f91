/*
 * Emits a single, possibly null, global bar entity into the given collector.
 */
package com.calvodex.formulae.main

import com.calvodex.formulae.live_hub_domain.entity.LiveBlogGlobalBarEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun MainViewModel.GlobalBarCollector(flow: FlowCollector<LiveBlogGlobalBarEntity?>) {
    // The global bar lookup takes this config as input.
    val remoteConfig = remoteConfigUseCase.execute()
    flow.emit(liveHubGlobalBarUseCase.execute(remoteConfig))
}
