/*
 * Selects a clip by id, or the first clip of the feed, and retries once after a feed refresh if
 * the first try fails. Each public method follows the same order: try to select, call
 * refreshClipFeedUseCase, try again, and throw if the second try also fails.
 */
package com.torsano.clips3

import com.torsano.clips.ClipFeed
import com.torsano.store.EntryStore

internal class OpenClipByIdUseCase(
    private val clipsRepository: EntryStore,
    private val selectClipUseCase: SelectClipUseCase,
    private val refreshClipFeedUseCase: RefreshClipFeedUseCase
) {
    /**
     * Only ClipNotFoundException turns into false; any other exception from selection reaches the
     * caller.
     */
    private suspend fun couldOpenClipById(id: String): Boolean =
        try {
            selectClipUseCase(id, shouldFetchAround = false)
            true
        } catch (e: ClipNotFoundException) {
            false
        }

    private suspend fun couldOpenFirstClip(): Boolean {
        return try {
            // Returns false on any exception, such as settings that are not a ClipFeed or first()
            // on an empty clip list.
            val settings = clipsRepository.settings.value as ClipFeed
            val firstClip = settings.clips.first()
            selectClipUseCase(firstClip.id, shouldFetchAround = false)
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun openClipById(clipId: String) {
        if (couldOpenClipById(clipId)) {
            return
        }

        refreshClipFeedUseCase()

        if (!couldOpenClipById(clipId)) {
            throw ClipNotFoundException(clipId)
        }
    }

    suspend fun openFirstClip() {
        if (couldOpenFirstClip()) {
            return
        }

        refreshClipFeedUseCase()

        if (!couldOpenFirstClip()) {
            throw NoClipsException
        }
    }
}
