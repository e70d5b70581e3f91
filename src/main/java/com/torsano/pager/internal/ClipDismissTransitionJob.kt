/*
 * Runs a dismiss as one suspend call: it prepares the activity's dismiss target for the uri, makes
 * that view visible, then calls onDismiss.
 */
package com.torsano.pager.internal

import android.net.Uri
import android.view.View
import com.torsano.ui.pager.ClipPagerActivity

internal class ClipDismissTransitionJob(
    private val activity: ClipPagerActivity,
    private val uri: Uri,
    private val onDismiss: () -> Unit
) {
    suspend operator fun invoke() {
        activity.prepareDismissTarget(uri)
        activity.dismissTargetView().visibility = View.VISIBLE
        onDismiss()
    }
}
