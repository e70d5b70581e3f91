/*
 * Restores a list's saved scroll position from ListItemState; scrollState must be set before run,
 * or the !! throws.
 */
package com.torsano.liststate

import androidx.recyclerview.widget.LinearLayoutManager

class ApplyScrollStateContinuation(
    private val manager: LinearLayoutManager,
    private val sync: ListItemState
) {
    fun run() {
        val scrollState = sync.scrollState!!
        val scrollItem = scrollState.scrollItemPosition
        val scrollOffset = scrollState.scrollOffset
        manager.scrollToPositionWithOffset(scrollItem, scrollOffset)
    }
}
