/*
 * Wraps a FlowCollector and forwards each emitted value to it unchanged.
 */
package com.torsano.core

import kotlinx.coroutines.flow.FlowCollector

internal class ThrottleCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(value)
}
