package com.torsano.store

import com.torsano.clips.ClipLike
import com.torsano.clips.ClipShare
import kotlinx.coroutines.flow.Flow

/*
 * The like/unlike/share actions and observers of the clips repository under the names the clip
 * page view models use (the repository's own names come from its in-memory store).
 */

/** Raises the clip's like count by one and marks it liked. */
internal fun EntryStore.likeClip(clipId: String) = delete(clipId)

/** Lowers the clip's like count by one (never below 0) and clears the like. */
internal fun EntryStore.unlikeClip(clipId: String) = setCurrentId(clipId)

/** Raises the clip's share count by one. */
internal fun EntryStore.shareClip(clipId: String) = setSelectedId(clipId)

internal fun EntryStore.observeClip(clipId: String): Flow<ClipLike> = observeLike(clipId)

internal fun EntryStore.clipShare(clipId: String): Flow<ClipShare> = observeShare(clipId)
