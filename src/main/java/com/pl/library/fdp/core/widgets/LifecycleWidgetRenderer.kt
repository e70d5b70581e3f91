/*
 * Timer-listening renderer base that shows a successful widget result against a LifecycleOwner and
 * resets its state.
 */
package com.pl.library.fdp.core.widgets

import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.core.timer.TimerListener

internal abstract class LifecycleWidgetRenderer : TimerListener {
    internal abstract fun showWidget(result: FdpWidgetResult.Success, lifecycleOwner: LifecycleOwner)
    internal abstract fun clearState()
}
