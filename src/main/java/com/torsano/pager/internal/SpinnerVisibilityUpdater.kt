/*
 * Shows the clip's content progress bar when invoked with true and hides it when invoked with
 * false.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import android.view.View
import android.widget.ProgressBar

internal class SpinnerVisibilityUpdater(
    private val fragment: ClipFragment,
) : suspend (Boolean) -> Unit {

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    override suspend fun invoke(obj: Boolean) {
        (fragment.binding.storytellerClipVideo.storytellerContentProgressBar as ProgressBar).visibility =
            if (obj) View.VISIBLE else View.GONE
    }
}
