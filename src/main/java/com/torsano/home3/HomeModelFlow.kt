package com.torsano.home3

import com.torsano.remote.dtos.StorytellerHomeElementDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The home collections of [homeId], fetched by HomeModelFlowBuilder each time the flow is collected.
 */
internal fun HomeUseCase.homeModelFlow(homeId: String): Flow<List<StorytellerHomeElementDto>> =
    flow { HomeModelFlowBuilder(this@homeModelFlow, homeId)(this) }
