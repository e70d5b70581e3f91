/*
 * Declares a clip entry store whose state is read through StateFlows (the entry list, the selected
 * clip, a nullable current id and the feed settings) and changed through the setters and suspend
 * calls below. Like and share state is observed per clip id as separate flows.
 */
package com.torsano.store

import com.torsano.ads.model.Ad
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import com.torsano.clips.ClipLike
import com.torsano.clips.ClipShare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Store of clip entries.
 */
internal interface EntryStore {
    val entries: StateFlow<List<Clip>>

    val selected: StateFlow<Clip>

    val currentId: StateFlow<String?>

    val settings: StateFlow<ClipFeed>

    fun observeLike(clipId: String): Flow<ClipLike>

    fun observeShare(clipId: String): Flow<ClipShare>

    fun select(collection: String)

    suspend fun syncState()

    suspend fun selectClip(sourceTag: String)

    fun setSelectedId(id: String)

    suspend fun filterOutAlreadyFetchedClips(newStories: List<Clip>): List<Clip>

    suspend fun addAdsAdsToClips(newStories: List<Ad>)

    fun setCurrentId(id: String)

    fun delete(key: String)
}
