package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import android.view.View

/** Shows or hides the play button of the clip. */
internal class PlayButtonVisibilityCollector(private val clipFragment: ClipFragment) {
    suspend fun collect(value: Boolean) {
        // Throws if the binding is null. GONE also frees the button's layout space.
        clipFragment.binding!!.storytellerClipFragmentPlayBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
