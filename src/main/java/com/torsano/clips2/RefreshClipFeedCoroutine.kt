/*
 * Refreshes the clip feed. run switches to the repository's ioDispatcher. ClipFeedLoadCoroutine
 * resets storyRepoFlow, then fetches the feed through clipsRemoteDataSource inside an async block
 * that it awaits right away. On success it stores the feed with setConfig and reports completion
 * with the clip count. On a failed fetch, the inner fetch step logs and reports the error itself,
 * and the outer step stops without touching the stored config.
 */
package com.torsano.clips2

import com.torsano.clips.ClipFeed
import com.torsano.domain.entities.Error.ContentNotFoundError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class RefreshClipFeedCoroutine(private val repository: ClipsRepositoryImpl) {

    // Loads the clip feed on the repository's dispatcher and stores it in the inMemoryDataSource
    suspend fun run() = withContext(repository.ioDispatcher) {
        ClipFeedLoadCoroutine(repository).run(this)
    }

    class ClipFeedLoadCoroutine(private val repository: ClipsRepositoryImpl) {

        suspend fun run(scope: CoroutineScope) {
            // The reset happens before the fetch, so observers see it ahead of either completion
            // report.
            repository.storyRepoFlow.reset()

            val apiKey = repository.clipsInMemoryDataSource.getProgressFlow().value
            val clipFeedFetchCoroutine = ClipFeedFetchCoroutine(repository, apiKey)
            val clipFeed = scope.async {
                clipFeedFetchCoroutine.run()
            }.await()
            // fetchFailed is read only after await returns. When it is set,
            // onFetchStoriesComplete(false, ...) has already been called, so returning here avoids
            // a second, successful report and keeps ClipFeed.EMPTY out of setConfig.
            if (clipFeedFetchCoroutine.fetchFailed) return
            repository.clipsInMemoryDataSource.setConfig(clipFeed)
            repository.storyRepoFlow.onFetchStoriesComplete(true, null, clipFeed.clips.size)
        }

        class ClipFeedFetchCoroutine(private val repository: ClipsRepositoryImpl, private val apiKey: String) {

            /**
             * This is set only in run's catch, and the caller checks this flag rather than the
             * returned feed.
             */
            var fetchFailed = false
                private set

            // Falls back to an empty feed when fetching fails
            suspend fun run(): ClipFeed {
                return try {
                    repository.clipsRemoteDataSource.fetchClipFeed(apiKey)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown ahead of the generic Exception catch, so a
                    // cancelled refresh propagates instead of being logged and reported as missing
                    // content.
                    throw e
                } catch (e: Exception) {
                    fetchFailed = true
                    // Log the exception
                    repository.loggingService.error("Error fetching clip feed", "Storyteller", e)
                    // Report that loading finished without content
                    repository.storyRepoFlow.onFetchStoriesComplete(false, ContentNotFoundError, 0)
                    ClipFeed.EMPTY
                }
            }
        }
    }

}
