/*
 * Closes the story pager by swapping in the play card: the pager and progress bar are hidden, the
 * root, play card and window turn transparent, and the activity finishes after its transition.
 */
package com.torsano.pager.internal

import android.graphics.Color
import androidx.core.view.isVisible
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.transitions.makeWindowTransparent

internal class PlaycardRevealAction(val activity: StoryPagerActivity) : () -> Unit {
  override fun invoke() {
    with(activity) {
      binding.storytellerStoryPagerPlaycard.isVisible = true
      binding.storytellerStoryPager.isVisible = false
      binding.storytellerStoryPagerProgressBar.isVisible = false
      binding.root.setBackgroundColor(Color.TRANSPARENT)
      playCardView.setBackgroundColor(Color.TRANSPARENT)
      makeWindowTransparent()
      supportFinishAfterTransition()
    }

  }
}
