package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import com.torsano.core.formatCompact

/** Shows the like count in compact form. */
internal class LikeCountUpdater(private val clipFragment: ClipFragment) {
    suspend fun update(value: Int) {
        // Writes to the caption view and throws if the binding is null.
        clipFragment.binding!!.caption.text = value.formatCompact()
    }
}
