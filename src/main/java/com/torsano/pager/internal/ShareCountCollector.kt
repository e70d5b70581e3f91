/*
 * Writes each received Int into the fragment's share count text view in the compact form given by
 * formatCompact.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import com.torsano.core.formatCompact

internal class ShareCountCollector(private val fragment : ClipFragment) : suspend (Int) -> Unit {

    override suspend fun invoke(sharePostId: Int) {
        fragment.binding.storytellerClipFragmentShareCount.text = sharePostId.formatCompact()
    }
}
