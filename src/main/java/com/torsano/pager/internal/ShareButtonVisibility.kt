/*
 * Shows the share button and its count together, only when show is true and the current theme
 * enables sharing.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import androidx.core.view.isVisible

internal fun ClipFragment.setShareVisibility(show: Boolean) {

    val shouldBeVisible = show && currentTheme().shareConfig.enabled

    binding.storytellerClipFragmentShareBtn.isVisible = shouldBeVisible
    binding.storytellerClipFragmentShareCount.isVisible = shouldBeVisible
}
