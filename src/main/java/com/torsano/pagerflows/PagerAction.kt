package com.torsano.pagerflows

import android.net.Uri
import com.torsano.domain.entities.ClosedReason

/** What the clip pager view model asks its activity to do. */
internal sealed class PagerAction {
    /** Close the pager, returning to the tile of clip [id] (its playcard shown while it closes). */
    data class Dismissed(val id: String, val playcardUri: Uri, val animated: Boolean, val reason: ClosedReason?) : PagerAction()
}
