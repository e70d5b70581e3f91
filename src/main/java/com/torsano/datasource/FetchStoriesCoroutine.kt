package com.torsano.datasource

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Emits a data source event on [StorytellerDataSource.emptyContext], then fetches stories
 * and rebuilds the data model. Failures while fetching are logged.
 */
internal class FetchStoriesCoroutine(
    private val dataSource: StorytellerDataSource,
    private val storyId: String?,
    private val pageId: String?,
) {
    /**
     * scope serves only the cancellation check before the rebuild; the fetch itself runs in the
     * caller's coroutine.
     */
    suspend fun run(scope: CoroutineScope) {
        // Subscribers are signalled before the fetch starts, so the event always comes before the
        // rebuild.
        withContext(dataSource.emptyContext.immediate) {
            FetchReloadNotifier(dataSource).run()
        }

        // Any other exception is logged and not rethrown, so run returns normally; a
        // CancellationException, such as the one thrown by ensureActive, is rethrown.
        try {
            // Story and page ids are passed only when events are subscribed; otherwise they are
            // ignored.
            if (dataSource.eventsSubscribed) {
                // Fetch with the requested ids
                dataSource.storyService.loadStories(dataSource.categories, storyId, pageId)
            } else {
                // Fetch with the default ids
                dataSource.storyService.loadStories(dataSource.categories)
            }
            // Read the current story status
            val positions = dataSource.statusRepo.favoriteIds
            // Status is read after the fetch, so the rebuild pairs new stories with current
            // status.
            val readState = dataSource.statusRepo.seenIds
            val startItems = dataSource.statusRepo.progress
            // Stop here if this coroutine was cancelled meanwhile.
            scope.coroutineContext.ensureActive()
            // Rebuild the data model with the current data
            dataSource.storiesDataModel.setStories(
                dataSource.storyService.stories,
                positions,
                readState,
                startItems,
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            dataSource.loggingService.error(
                "reload exception in data source, categories = ${dataSource.categories}",
                "Storyteller",
                ex
            )
        }
    }
}
