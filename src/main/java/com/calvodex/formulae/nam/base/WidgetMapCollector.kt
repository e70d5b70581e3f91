/*
 * Maps each Result into a copy of the widget with a new load state and emits it. A success holding
 * an empty collection, such as an empty list, becomes Empty with no error. Other successes become
 * Data. A failure is logged by its error name and becomes Empty with that error.
 */
package com.calvodex.formulae.nam.base

import com.calvodex.formulae.common_domain.Result
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class WidgetMapCollector(
    private val collector: FlowCollector<NamWidget<Any>>,
    private val widget: NamWidget<Any>
) : FlowCollector<Result<Any>> {
    override suspend fun emit(value: Result<Any>) {
        val newState = when (value) {
            is Result.Success -> when {
                value.data is Collection<*> && (value.data as Collection<Any>).isEmpty() -> widget.withState(
                    WidgetLoadState.Empty()
                )
                else -> widget.withState(WidgetLoadState.Data(value.data))
            }
            is Result.Failure -> {
                Timber.e(value.error.name)
                widget.withState(WidgetLoadState.Empty(value.error))
            }
        }
        collector.emit(newState)
    }
}
