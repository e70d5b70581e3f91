/*
 * Sealed type describing how a clip was closed; Dismissed carries the URI, whether the user closed
 * it and an optional reason.
 */
package com.torsano.pager.internal

import android.net.Uri
import com.torsano.domain.entities.ClosedReason

internal sealed class ClipDismissal {
    /**
     * clipId has no val, so it is only a constructor argument and not readable from a Dismissed
     * instance.
     */
    class Dismissed(
        clipId: String,
        val uri: Uri?,
        val isUserInitiated: Boolean,
        val closedReason: ClosedReason?,
    ) : ClipDismissal()
}
