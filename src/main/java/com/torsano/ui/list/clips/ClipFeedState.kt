package com.torsano.ui.list.clips

import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed

sealed class ClipFeedState {
    /**
     * IDLE carries a plain clip list, whereas Success carries the whole ClipFeed.
     */
    data class IDLE(val clips: List<Clip>, val displayLimit: Int) : ClipFeedState()
    object Empty : ClipFeedState()
    data class Success(val clipFeed: ClipFeed, val displayLimit: Int) : ClipFeedState()
    data class Error(val error: Throwable) : ClipFeedState()
}
