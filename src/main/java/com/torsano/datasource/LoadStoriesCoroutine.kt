/*
 * Fetches stories, then runs the caller's block; FetchStoriesCoroutine only logs a failed fetch,
 * so the block still runs, while cancellation skips it.
 */
package com.torsano.datasource

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Fetches stories, then runs [block] on [StorytellerDataSource.emptyContext].
 */
internal class LoadStoriesCoroutine(
    private val dataSource: StorytellerDataSource,
    private val storyId: String?,
    private val pageId: String?,
    private val block: suspend () -> Unit,
) {
    suspend fun run() {
        // The scope is passed in so the fetch can check for cancellation.
        coroutineScope {
            FetchStoriesCoroutine(dataSource, storyId, pageId).run(this)
        }
        withContext(dataSource.emptyContext) {
            LoadStoriesBlockInvoker(block).run()
        }
    }
}
