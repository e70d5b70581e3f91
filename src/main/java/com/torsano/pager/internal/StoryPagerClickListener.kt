/*
 * Handles clicks for two screens, chosen by an action code, and casts the target to the type that
 * code expects.
 */
package com.torsano.pager.internal

import android.view.View
import com.calvodex.formulae.R
import com.torsano.databinding.LinkBinding
import com.torsano.domain.entities.ClosedReason

// action 0: close button of a story fragment; any other value: reload button of the link screen
internal class StoryPagerClickListener(val target: Any, private val action: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    // A target of the wrong type for its code fails with ClassCastException at the cast.
    when (action) {
      0 -> {
        val fragment = target as StoryFragment
        with(fragment) {
          val viewModel = this.storyPagerViewModelProvider
          this.requireActivity()
            .findViewById<View>(R.id.storyteller_storyPager_root)
          viewModel.close(true, ClosedReason.CLOSE_BUTTON_TAPPED)
        }
      }
      else -> {
        val binding = target as LinkBinding
        binding.storytellerLinkWebView.reload()
      }
    }
  }
}
