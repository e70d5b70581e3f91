/*
 * Wraps a result flow so that WidgetMapCollector turns each Result collected from upstream into
 * the widget with a matching load state. Each collect collects upstream again.
 */
package com.calvodex.formulae.nam.base

import com.calvodex.formulae.common_domain.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WidgetDataFlow(val upstream: Flow<Result<Any>>, val widget: NamWidget<Any>) :
    Flow<NamWidget<Any>> {
    override suspend fun collect(collector: FlowCollector<NamWidget<Any>>) {
        upstream.collect(
            collector = WidgetMapCollector(
                collector = collector,
                widget = widget
            )
        )
    }
}
