/*
 * Timer-listening renderer base that shows a successful widget result through a FragmentManager
 * and resets its state.
 */
package com.pl.library.fdp.core.widgets

import androidx.fragment.app.FragmentManager
import com.pl.library.fdp.core.timer.TimerListener

internal abstract class FragmentWidgetRenderer: TimerListener {
    internal abstract fun showWidget(result: FdpWidgetResult.Success, fm: FragmentManager)
    internal abstract fun clearState()
}
