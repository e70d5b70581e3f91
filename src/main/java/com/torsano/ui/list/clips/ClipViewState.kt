/*
 * Models UI states in two sealed groups: a clip with its collection, and an item tied to a view
 * and hash; each has loading, succeeded and failed cases, letting a when cover a group
 * exhaustively.
 */
package com.torsano.ui.list.clips

import android.view.View
import com.torsano.clips.Clip
import com.torsano.clips3.ClipNotFoundException

sealed class ClipViewState {
    sealed class ClipLoadState : ClipViewState() {
        /**
         * clipId may be null here, unlike ItemViewState.ItemLoading, whose clipId is non-null.
         */
        internal data class ClipLoading(val clipId: String?) : ClipLoadState()
        internal data class ClipSucceeded(val clip: Clip, val collection: String) : ClipLoadState()
        data class ClipFailed(val error: Exception) : ClipLoadState()
    }

    internal sealed class ItemViewState : ClipViewState() {
        internal data class ItemLoading(val hash: Int, val view: View?, val clipId: String) : ItemViewState()
        internal data class ItemSucceeded(val clip: Clip, val view: View?, val collection: String, val hash: Int) : ItemViewState()
        /**
         * Failure here accepts only ClipNotFoundException, while ClipFailed accepts any Exception.
         */
        internal data class ItemFailed(val error: ClipNotFoundException) : ItemViewState()
    }
}
