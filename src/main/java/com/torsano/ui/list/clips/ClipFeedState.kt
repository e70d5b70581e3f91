package com.torsano.ui.list.clips

import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed

internal sealed class ClipFeedState {
    /**
     * Placeholder carries a plain clip list, whereas Success carries the whole ClipFeed.
     */
    internal data class Placeholder(val clips: List<Clip>, val displayLimit: Int) : ClipFeedState()
    internal object Empty : ClipFeedState()
    internal data class Success(val clipFeed: ClipFeed, val displayLimit: Int) : ClipFeedState()
    data class Error(val error: Throwable) : ClipFeedState()
}
