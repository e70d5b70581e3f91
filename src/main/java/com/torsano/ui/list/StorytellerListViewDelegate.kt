package com.torsano.ui.list

import com.torsano.domain.entities.Error

/**
 * Callbacks of a stories or clips list view to the integrating app (set as the view's `delegate`):
 * data loading started and finished, and the player opened from the list was dismissed.
 */
interface StorytellerListViewDelegate {
    fun onPlayerDismissed()

    fun onDataLoadStarted()

    fun onDataLoadComplete(success: Boolean, error: Error?, dataCount: Int)
}
