/*
 * Timer-listening renderer base that shows a successful widget result with a Context and resets
 * its state.
 */
package com.pl.library.fdp.core.widgets

import android.content.Context
import com.pl.library.fdp.core.timer.TimerListener

abstract class ContextWidgetRenderer: TimerListener {
    internal abstract fun showWidget(result: FdpWidgetResult.Success, context: Context)
    internal abstract fun clearState()
}
