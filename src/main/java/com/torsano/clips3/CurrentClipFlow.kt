/*
 * Turns a stream of clips into a stream of flags that are true whenever the emitted clip's id
 * equals the given id.
 */
package com.torsano.clips3

import com.torsano.clips.Clip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class CurrentClipFlow(
    private val upstream: Flow<Clip>,
    private val clipId: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream
            .map { it.id == clipId }
            .collect(collector)
    }
}
