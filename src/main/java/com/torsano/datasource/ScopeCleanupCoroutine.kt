package com.torsano.datasource

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

/**
 * Closes a data source reference after a delay.
 */
internal class ScopeCleanupCoroutine(
    private val manager: StorytellerScopeManager,
    private val reference: StorytellerScopeManager.ScopeEntry
) {
    suspend fun run() {
        // If cancelled during this delay, the reference is neither closed nor removed from scopes.
        delay(manager.closeDelayMs)
        manager.logger.info("StorytellerScopeManager: closing scope ${reference.id}", "Storyteller")
        val dataSource = reference.scope.dataSource
        // Cancel the data source's subscription job
        dataSource.subscribeJob.cancel(null)
        // Cancel the remaining data source coroutines
        dataSource.dataSourceScope.coroutineContext.cancel()
        // Removed last, so the entry stays in scopes until both cancellations have run.
        manager.scopes.remove(reference.id)
    }
}
