package com.torsano.pagecontrols

import com.torsano.ui.pager.pages.BasePageViewModel
import kotlinx.coroutines.delay

/**
 * Waits five seconds, then sets the model's covered-in-pager flag.
 */
internal suspend fun ControlDelayJob(model: BasePageViewModel) {
    // Cancelling the calling coroutine during this delay leaves the flag unset.
    delay(5_000)
    model.isCoveredInPager.value = true
}
