package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import com.torsano.core.formatCompact

/** Shows the like count in compact form. */
internal class LikeCountUpdater(private val clipFragment: ClipFragment) {
    suspend fun update(value: Int) {
        // Writes to the like count view; the binding getter throws once the view is destroyed.
        clipFragment.binding.storytellerClipFragmentLikeCount.text = value.formatCompact()
    }
}
