/*
 * Collects the upstream Boolean flow and re-emits every value through this collector unchanged.
 */
package com.torsano.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.throttleOnActiveTransform(upstream: Flow<Boolean>) =
    upstream.collect(ThrottleCollector(this))
