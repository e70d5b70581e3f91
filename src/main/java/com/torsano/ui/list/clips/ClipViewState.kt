package com.torsano.ui.list.clips

import android.view.View
import com.torsano.clips.Clip
import com.torsano.clips3.ClipNotFoundException

sealed class ClipViewState {
    sealed class ClipLoadState : ClipViewState() {
        /**
         * clipId may be null here, unlike ItemViewState.Loading, whose clipId is non-null.
         */
        internal data class Loading(val clipId: String?) : ClipLoadState()
        internal data class Succeeded(val clip: Clip, val collection: String) : ClipLoadState()
        data class Failed(val error: Exception) : ClipLoadState()
    }

    internal sealed class ItemViewState : ClipViewState() {
        internal data class Loading(val itemView: View?, val clipId: String, val hashCode: Int) : ItemViewState()
        internal data class Succeeded(val clip: Clip, val itemView: View?, val collection: String, val hashCode: Int) : ItemViewState()
        /**
         * Narrower than ClipLoadState.Failed: only a ClipNotFoundException fits here.
         */
        internal data class Failed(val error: ClipNotFoundException) : ItemViewState()
    }
}
