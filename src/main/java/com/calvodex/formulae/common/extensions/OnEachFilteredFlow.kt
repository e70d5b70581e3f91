package com.calvodex.formulae.common.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Собирает [upstream] и для каждого значения, прошедшего [predicate], выполняет [onMatch], затем передаёт значение дальше.
 *
 * @param onMatch дополнительное выполнение по условию, значение передаётся дальше после его завершения
 * @param upstream исходный поток
 * */
suspend fun <T> FlowCollector<T>.onEachFilteredFlow(
    upstream: Flow<T>,
    predicate: suspend (T) -> Boolean,
    onMatch: suspend (value: T) -> Unit
) {
    // onMatch completes before the value reaches downstream. Values that fail the predicate still
    // pass through.
    val collector = OnEachFilteredCollector(this, predicate, onMatch)
    // Suspends until upstream completes. Exceptions from predicate or onMatch propagate out of
    // collect.
    return upstream.collect(collector)
}
