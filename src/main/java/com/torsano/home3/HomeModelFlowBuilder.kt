/*
 * Acts as the body of a flow builder: each invocation makes one home collection request for homeId
 * and emits the response's collections list once.
 */
package com.torsano.home3

import com.torsano.api.HomeCollectionCallback
import com.torsano.remote.dtos.StorytellerHomeCollectionDto
import com.torsano.remote.dtos.StorytellerHomeElementDto
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches the home collections for [homeId] and emits them to the collector.
 * **/
internal class HomeModelFlowBuilder(
    private val useCase: HomeUseCase,
    private val homeId: String
) {

    suspend operator fun invoke(collector: FlowCollector<List<StorytellerHomeElementDto>>) {
        // Suspends until HomeCollectionCallback resumes the continuation, which bridges the
        // enqueued callback call into this coroutine.
        val response = suspendCoroutine<StorytellerHomeCollectionDto> { continuation ->
            useCase.homeRepo.authorizedApiService.getHomeCollection(homeId).enqueue(HomeCollectionCallback(continuation))
        }

        collector.emit(response.collections)
    }
}
