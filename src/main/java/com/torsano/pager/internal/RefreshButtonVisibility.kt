/*
 * Shows or hides the clip fragment's refresh button according to show.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import androidx.core.view.isVisible

internal fun ClipFragment.setRefreshVisible(show: Boolean) {

    binding.storytellerClipFragmentRefreshBtn.isVisible = show
}
