/*
 * Keeps the clip pager's state in step with its movement. Any scroll state change or scroll offset
 * fades out the close button, and the view model's isScrolling flag is true whenever the pager is
 * not idle. Selecting a page whose clip item is not fake records story navigation as the opened
 * reason and launches selection of that clip on the view model's scope.
 */
package com.torsano.ui.pager

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.core.fadeOut
import com.torsano.domain.entities.OpenedReason
import com.torsano.pager.internal.ClipPagerAdapter
import com.torsano.pager.internal.RollingClip
import kotlinx.coroutines.launch

internal class ClipPagerPageCallback(private val activity: ClipPagerActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        activity.closeButton.fadeOut()
        activity.viewModel.isScrolling.value = state != ViewPager2.SCROLL_STATE_IDLE
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        activity.closeButton.fadeOut()
    }

    override fun onPageSelected(position: Int) {
        // The index comes from the pager's current item, not the position argument, and is used
        // directly into the adapter's clipItems list.
        val focusedPosition: Int = activity.viewPager.currentItem

        // The lazy adapter must really be a ClipPagerAdapter, or this cast throws a
        // ClassCastException.
        with(activity.pagerAdapterLazy.value as ClipPagerAdapter) {
            // Determine if next page is a fake/empty state
            val nextClipItem: RollingClip = clipItems[focusedPosition]

            // if the next page is a real page
            if (!nextClipItem.isFake) {
                // This is set synchronously, so it is already in place when the launched
                // selectClip starts.
                activity.viewModel.clipTracker.value.openedReason = OpenedReason.STORY_NAVIGATION

                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.selectClip(nextClipItem.clip)
                }
            }
        }
    }
}
