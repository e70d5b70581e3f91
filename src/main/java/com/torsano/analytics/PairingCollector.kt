/*
 * Forwards each value paired with the one before it, keeping the last value in the given
 * AtomicReference.
 */
package com.torsano.analytics

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class PairingCollector<T>(
    private val reference: AtomicReference<T?>,
    private val collector: FlowCollector<Pair<T, T>>
) : FlowCollector<T> {

    // Emits (previous, current) once a previous value exists
    override suspend fun emit(value: T) {
        // Nothing is emitted while the prior value is null; for example, a, b, c gives (a, b) and
        // then (b, c).
        val prior = reference.getAndSet(value) ?: return
        collector.emit(prior to value)
    }
}
