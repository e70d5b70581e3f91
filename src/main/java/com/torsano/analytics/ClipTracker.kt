/*
 * Holds mutable playback state for a clip viewer: the clip list and the current clip as state
 * flows, per-clip counters, and progress, loop and position values that callers read and write
 * directly.
 */
package com.torsano.analytics

import com.torsano.clips.Clip
import com.torsano.domain.entities.OpenedReason
import com.torsano.player.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

internal class ClipTracker(
    private val clipAnalyticsUseCases: PageEventListener,
    internal val adAnalytics: ViewEventTracker,
    internal val storytellerPlayer: Player,
) {
    internal val clipStatsByKey = mutableMapOf<String, ClipStats>()
    private val clipStatsById = mutableMapOf<String, ClipStats>()
    var currentClipId: String? = null
    var playbackProgress = 0f
    var startedAt: Long = 0
    var loopCount = 0
    var currentIndex = 0
    /**
     * These lateinit flows must be assigned before currentClipFlow or clipIndex is used.
     */
    lateinit var clips: MutableStateFlow<List<Clip>>
    lateinit var clipsFlow: Flow<List<Clip>>
    lateinit var currentClip: MutableStateFlow<Clip>

    fun currentClipFlow(): StateFlow<Clip> = currentClip

    fun statsFor(clipId: String): ClipStats {
        // Creates zeroed stats on the first request for an id and returns that same instance
        // afterwards, so updates to it accumulate.
        return clipStatsById.getOrPut(clipId) { ClipStats() }
    }

    var openedReason = OpenedReason.STORY_TAP

    inner class ClipStats {
        var viewCount = 0
        var elapsedMillis: Long = 0
    }

    // 1-based position of the clip; 0 when it is not in the list
    fun clipIndex(clip: Clip): Int {
        // indexOf matches by equals, so when the list holds duplicates the first match decides the
        // position.
        return clips.value.indexOf(clip) + 1
    }
}
