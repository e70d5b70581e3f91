package com.torsano.pager.internal

import android.graphics.Color
import androidx.core.view.isVisible
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.window.makeWindowTransparent

class PlaycardRevealAction(val activity: StoryPagerActivity) : () -> Unit {
  /**
   * Shows only the playcard on transparent backgrounds and a transparent window, then finishes
   * through the transition.
   */
  override fun invoke() {
    with(activity) {
      storyPagerBinding.storytellerStoryPagerPlaycard.isVisible = true
      storyPagerBinding.storytellerStoryPager.isVisible = false
      storyPagerBinding.storytellerStoryPagerProgressBar.isVisible = false
      storyPagerBinding.root.setBackgroundColor(Color.TRANSPARENT)
      playcardView.setBackgroundColor(Color.TRANSPARENT)
      makeWindowTransparent()
      supportFinishAfterTransition()
    }

  }
}
