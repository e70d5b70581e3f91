/*
 * Contract for starting and stopping visibility measurement of a widget result and for reporting
 * its click and dismiss events.
 */
package com.pl.library.fdp.core.measurements

import com.pl.library.fdp.core.widgets.FdpWidgetResult

internal interface MeasurementsService {
    fun start(
        result: FdpWidgetResult,
        checkVisibility: () -> Boolean,
    )

    fun stop()

    fun trackDismiss(result: FdpWidgetResult)

    fun trackClick(result: FdpWidgetResult)
}
