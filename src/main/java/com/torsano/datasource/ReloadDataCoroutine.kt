package com.torsano.datasource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Emits a data source event on [StorytellerDataSource.emptyContext], then fetches stories
 * without story or page ids.
 *
 * @param scope The calling coroutine scope, checked for cancellation before fetching.
 */
internal class ReloadDataCoroutine(private val dataSource: StorytellerDataSource) {
    /**
     * Cancellation is checked only after the notifier, so a cancelled reload still emits its event
     * but skips the fetch.
     */
    suspend fun run(scope: CoroutineScope) {
        withContext(dataSource.emptyContext.immediate) {
            ReloadDataNotifier(dataSource).run()
        }
        // Stop here if this coroutine was cancelled meanwhile.
        scope.coroutineContext.ensureActive()
        // Fetch new data
        coroutineScope {
            // FetchStoriesCoroutine emits its own event, so subscribers receive two events per
            // reload.
            FetchStoriesCoroutine(dataSource, null, null).run(this)
        }
    }
}
