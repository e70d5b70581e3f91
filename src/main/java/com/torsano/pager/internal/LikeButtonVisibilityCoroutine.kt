/*
 * Shows the like button and like count only when the theme's like feature is enabled and the
 * caller asks for visibility; otherwise both are hidden together.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import androidx.core.view.isVisible

internal class LikeButtonVisibilityCoroutine(
  private val fragment: ClipFragment
) {
  suspend operator fun invoke(visible: Boolean) {
    val clipLikeFeature = fragment.currentTheme().likeFeature.enabled
    fragment.binding.storytellerClipFragmentLikeBtn.isVisible = clipLikeFeature && visible
    fragment.binding.storytellerClipFragmentLikeCount.isVisible = clipLikeFeature && visible
  }
}
