package com.torsano.clips2

import com.torsano.clips.ClipFeed
import com.torsano.domain.entities.Error.ContentNotFoundError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class RefreshClipFeedCoroutine(private val repository: ClipsRepositoryImpl) {

    // Loads the clip feed on the repository's dispatcher and stores it in the inMemoryDataSource
    suspend fun run() = withContext(repository.ioDispatcher) {
        // The async child below belongs to this withContext scope, so run returns only after the
        // feed has been stored.
        ClipFeedLoadCoroutine(repository).run(this)
    }

    class ClipFeedLoadCoroutine(private val repository: ClipsRepositoryImpl) {

        suspend fun run(scope: CoroutineScope) {
            // The order is startLoading, fetch, replaceFeed, then finishLoading, so the reported
            // count matches the stored feed.
            repository.storyRepository.startLoading()

            // The current settings value is read once and used as the key, so later changes don't
            // affect this fetch.
            val apiKey = repository.inMemoryDataSource.observeSettings().value
            val clipFeed = scope.async {
                val clipFeedFetchCoroutine = ClipFeedFetchCoroutine(repository, apiKey)
                clipFeedFetchCoroutine.run()
            }.await()
            repository.inMemoryDataSource.replaceFeed(clipFeed)
            repository.storyRepository.finishLoading(true, null, clipFeed.clips.size)
        }

        class ClipFeedFetchCoroutine(private val repository: ClipsRepositoryImpl, private val apiKey: String) {

            // Falls back to an empty feed when fetching fails
            suspend fun run(): ClipFeed {
                // Fetch exceptions don't propagate. They are logged, reported as
                // ContentNotFoundError with zero items, and replaced by ClipFeed.EMPTY.
                return try {
                    val clipFeed = repository.remoteDataSource.validateApiKey(apiKey)
                    clipFeed
                } catch (e: Exception) {
                    // Log the exception
                    repository.loggingService.error("Error fetching clip feed", "Storyteller", e)
                    // Report that loading finished without content
                    repository.storyRepository.finishLoading(false, ContentNotFoundError, 0)
                    ClipFeed.EMPTY
                }
            }
        }
    }

}
