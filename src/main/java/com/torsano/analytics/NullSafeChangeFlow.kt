/*
 * Collects the source through a PairingCollector that starts with an empty reference, emitting
 * (previous, current) pairs from the second value on.
 */
package com.torsano.analytics

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<Pair<T, T>>.changeNotNull(source: Flow<T>) {
    val ref = AtomicReference<T?>()
    source.collect(PairingCollector(ref, this))
}
