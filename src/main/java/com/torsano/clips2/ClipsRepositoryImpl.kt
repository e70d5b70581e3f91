/*
 * Implements EntryStore by handing almost every call and state flow straight to the
 * StoryRepository held as clipsInMemoryDataSource, so this class keeps no state of its own. The
 * four StateFlow properties are read from that repository each time they are accessed. The
 * suspending writes (selectClip, filterOutAlreadyFetchedClips, addAdsAdsToClips) first switch to
 * defaultDispatcher and suspend the caller until the repository call returns. syncState is the one
 * member that does not call the repository directly: it runs a RefreshClipFeedCoroutine built
 * around this instance.
 */
package com.torsano.clips2

import com.torsano.ads.model.Ad
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import com.torsano.clips.ClipLike
import com.torsano.clips.ClipShare
import com.torsano.core.ContentEventSink
import com.torsano.logging.Logger
import com.torsano.repository.ApiKeyValidator
import com.torsano.repository.StoryRepository
import com.torsano.store.EntryStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class ClipsRepositoryImpl (
    internal val clipsRemoteDataSource: ApiKeyValidator,
    internal val clipsInMemoryDataSource: StoryRepository,
    internal val loggingService: Logger,
    internal val storyRepoFlow: ContentEventSink,
    internal val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) : EntryStore {

    /**
     * These are getters rather than stored values, so each read calls the repository again and
     * returns whatever flow it hands back at that moment.
     */
    override val entries: StateFlow<List<Clip>>
        get() = clipsInMemoryDataSource.getStoriesFlow()

    override val selected: StateFlow<Clip>
        get() = clipsInMemoryDataSource.getEventsFlow()

    override val currentId: StateFlow<String?>
        get() = clipsInMemoryDataSource.getProgressFlow()

    override val settings: StateFlow<ClipFeed>
        get() = clipsInMemoryDataSource.getErrorsFlow()

    override fun observeLike(clipId: String): Flow<ClipLike> {
        return clipsInMemoryDataSource.findItem(clipId)
    }

    override fun observeShare(clipId: String): Flow<ClipShare> {
        return clipsInMemoryDataSource.loadStory(clipId)
    }

    override fun select(collection: String) {
        clipsInMemoryDataSource.setId(collection)
    }

    override suspend fun syncState() {
        // coroutineScope does not return until the launched child finishes, so syncState suspends
        // until the whole refresh has run, and any failure in it reaches the caller.
        coroutineScope {
            launch {
                // Yielding first lets other coroutines waiting on the same dispatcher run before
                // the refresh starts.
                yield()
                RefreshClipFeedCoroutine(this@ClipsRepositoryImpl).run()
            }
        }
    }

    override suspend fun selectClip(sourceTag: String) {
        withContext(defaultDispatcher) {
            clipsInMemoryDataSource.setToken(sourceTag)
        }
    }

    override fun setSelectedId(id: String) {
        clipsInMemoryDataSource.clearStory(id)
    }

    override suspend fun filterOutAlreadyFetchedClips(newStories: List<Clip>): List<Clip> {
        // The filtered list from filterStories becomes the value of withContext and is returned
        // unchanged.
        return withContext(defaultDispatcher) {
            clipsInMemoryDataSource.filterStories(newStories)
        }
    }

    override suspend fun addAdsAdsToClips(newStories: List<Ad>) {
        withContext(defaultDispatcher) {
            clipsInMemoryDataSource.saveStories(newStories)
        }
    }

    override fun setCurrentId(id: String) {
        clipsInMemoryDataSource.setUserId(id)
    }

    override fun delete(key: String) {
        clipsInMemoryDataSource.setLanguage(key)
    }
}
