package com.torsano.pager.internal

import android.net.Uri
import android.view.View

/**
 * Waits until the activity has loaded [uri], shows the close button again
 * and then runs [onFinished].
 */
internal class DismissTransitionCoroutine(
    private val activity: BasePagerActivity<*>,
    private val uri: Uri,
    private val onFinished: () -> Unit,
) {
    suspend fun run() {
        // Suspends until loading returns. If it throws, the button stays hidden and onFinished
        // never runs.
        activity.loadStoryFromUri(uri)
        activity.closeButton.visibility = View.VISIBLE
        onFinished()
    }
}
