package com.torsano.pager.internal

import com.torsano.domain.entities.StoryPlaybackMode

/** Reads the playback mode from the intent extras, defaulting to single-story playback. */
internal class PlaybackModeResolver(private val activity: BasePagerActivity<*>) : () -> StoryPlaybackMode {
    override fun invoke(): StoryPlaybackMode {
        // getInt gives 0 for a missing key, so null means there are no extras at all.
        val isFromList = activity.intent.extras?.getInt("EXTRA_IS_OPENED_FROM_LIST")
        // The value is used as an ordinal, so an out-of-range value throws.
        return if (isFromList != null) StoryPlaybackMode.values()[isFromList] else StoryPlaybackMode.SINGLE_STORY
    }
}
