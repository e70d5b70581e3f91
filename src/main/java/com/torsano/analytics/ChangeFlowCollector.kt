/*
 * Turns a flow into a flow of (previous, current) pairs by keeping the last value in an
 * AtomicReference, which PreviousValueCollector swaps on each emission.
 */
package com.torsano.analytics

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class ChangeFlowCollector {
    class PreviousValueCollector<T>(
        private val previous: AtomicReference<T?>,
        private val collector: FlowCollector<Pair<T?, T>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // getAndSet returns the old value and stores the new one in a single atomic step.
            val previousValue: T? = previous.getAndSet(value)
            if (previousValue == null) {
                collector.emit(Pair(null, value))
            } else {
                collector.emit(Pair(previousValue, value))
            }
        }
    }
}

// Pairs every emitted value with the one emitted before it; the first value is paired with null.
fun <T> Flow<T>.change(): Flow<Pair<T?, T>> = flow {
    // Created inside the flow builder, so each new collection starts with no previous value.
    val previous: AtomicReference<T?> = AtomicReference<T?>()
    collect(ChangeFlowCollector.PreviousValueCollector<T>(previous, this))
}
