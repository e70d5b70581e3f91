/*
 * Declares the clips repository: setters for language, user, token, id and feed config, plus
 * per-clip like and share flows.
 */
package com.torsano.repository

import com.torsano.ads.model.Ad
import com.torsano.cache.ClipLikesFlow
import com.torsano.cache.ClipSharesFlow
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Events, progress, errors and stories each arrive on their own flow. Callers subscribe to each
 * one separately.
 */
internal interface StoryRepository {
    fun saveStories(ads: List<Ad>)

    fun filterStories(clips: List<Clip>): List<Clip>

    fun findItem(clipId: String): ClipLikesFlow

    fun setLanguage(language: String)

    fun setConfig(newConfig: ClipFeed)

    fun setUserId(userId: String)

    fun setToken(token: String)

    /**
     * The returned flow re-emits on every change to the whole share map, not only on changes to
     * this clip's entry.
     */
    fun loadStory(clipId: String): ClipSharesFlow

    /**
     * Each getter returns a MutableStateFlow, so callers may also write its value.
     */
    fun getEventsFlow(): MutableStateFlow<Clip>

    fun getProgressFlow(): MutableStateFlow<String>

    fun getErrorsFlow(): MutableStateFlow<ClipFeed>

    fun getStoriesFlow(): MutableStateFlow<List<Clip>>

    fun clearStory(clipId: String)

    fun setId(id: String)
}
