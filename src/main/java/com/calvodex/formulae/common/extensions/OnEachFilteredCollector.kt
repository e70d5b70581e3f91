/*
 * A FlowCollector that runs onMatch on matching values before passing every value downstream.
 */
package com.calvodex.formulae.common.extensions

import kotlinx.coroutines.flow.FlowCollector

internal class OnEachFilteredCollector<T>(
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
    private val onMatch: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A false predicate just forwards the value.
        if (predicate(value)) onMatch(value)
        downstream.emit(value)
    }
}
