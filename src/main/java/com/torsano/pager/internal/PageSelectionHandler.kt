package com.torsano.pager.internal

import com.torsano.ui.pager.ClipPagerActivity

/**
 * Moves the clip pager to the given page without smooth scrolling.
 */
internal class PageSelectionHandler(
    private val activity: ClipPagerActivity,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // The page is forwarded unchecked. false makes the move immediate.
        activity.viewPager.setCurrentItem(page, false)
    }
}
