/*
 * Counts users of story components per data source id. Each handle joins a ScopeEntry's user set,
 * and an entry whose set becomes empty is removed from the map after closeDelayMs unless a new
 * handle arrives first. findOrCreate creates or reuses an entry and cancels its pending removal.
 * hasItem drops a handle from every entry, and loadItem wraps a block between the two. Both the
 * map and the entries lock the manager's own monitor.
 */
package com.torsano.datasource

import com.torsano.component.StoryComponent
import com.torsano.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StorytellerScopeManager(
    internal val logger: Logger,
    private val dataSourceFactory: StoryComponent.DataSourceFactory,
    private val scope: CoroutineScope,
) : ItemStore {
    /**
     * Delay between an entry losing its last user and its removal; logLiveScopes also prints it.
     */
    internal val closeDelayMs: Long = 7000
    internal val scopes = mutableMapOf<String, ScopeEntry>()

    @Synchronized
    override fun hasItem(handle: ScopeHandle): Boolean {
        logger.info("StorytellerScopeManager: release $handle", "Storyteller")
        // map rather than any, so every entry is visited and the handle is dropped from all of
        // them; the result is true if any entry held it.
        val wasReleased = scopes.values.map { scopeEntry ->
            scopeEntry.removeHandle(handle)
        }.any { it }
        logLiveScopes()
        return wasReleased
    }

    @Synchronized
    override fun findOrCreate(dataSourceId: String, handle: ScopeHandle): StoryComponent {
        // A new entry starts with an empty user set, and the component's rater gets the
        // dataSourceId before the entry is stored.
        val scopeEntry = scopes[dataSourceId] ?: run {
            val scope = dataSourceFactory.create()
            scope.rater.dataSourceId = dataSourceId
            val users = mutableSetOf<ScopeHandle>()
            ScopeEntry(dataSourceId, scope, users).also {
                scopes[dataSourceId] = it
            }
        }
        synchronized(this) {
            // Cancelling the pending job keeps a reused entry from being removed 7000 ms after its
            // earlier last release.
            scopeEntry.job?.cancel()
            scopeEntry.users.add(handle)
        }
        logger.info("StorytellerScopeManager: acquire=$handle datasource= $dataSourceId", "Storyteller")
        logLiveScopes()
        return scopeEntry.scope
    }


    override fun remove(handle: ScopeHandle) {
        logger.info("StorytellerScopeManager: late releasing $handle", "Storyteller")
        // Same removal as hasItem; here true means the handle was still registered, which is
        // logged as a warning.
        val wasReleased = hasItem(handle)
        if (wasReleased) {
            logger.warn("StorytellerScopeManager: WARNING! $handle released too late")
        }
    }


    override fun loadItem(
        scopeHandle: ScopeHandle,
        dataSourceId: String,
        block: (StoryComponent) -> Unit,
    ) {
        val storytellerScope = findOrCreate(dataSourceId, scopeHandle)
        try {
            block(storytellerScope)
        } finally {
            hasItem(scopeHandle)
        }
    }

    /**
     * Only looks up an entry: it throws IllegalStateException for an unknown id and never creates
     * one.
     */
    @Synchronized
    override fun fetch(dataSourceId: String): StoryComponent {
        // if you end up here, use scopeOf
        val scopeEntry = checkNotNull(scopes[dataSourceId]) {
            "attempted to acquire scope that does not exist - consider using scopeOf instead"
        }
        return scopeEntry.scope
    }

    @Synchronized
    fun logLiveScopes() {
        logger.info("StorytellerScopeManager: Current live scopes  =======>", "Storyteller")
        scopes.entries.forEachIndexed { index, elem ->
            val key = when {
                // Empty is tested before blank because an empty key is also blank.
                elem.key.isEmpty() -> "<EMPTY>"
                elem.key.isBlank() -> "<BLANK>"
                else -> elem.key
            }
            logger.info("StorytellerScopeManager: ${index + 1} scope $key", "Storyteller")
            if (elem.value.users.isEmpty()) {
                logger.info("StorytellerScopeManager:  \t--- scheduled to close in $closeDelayMs [ms] ---", "Storyteller")
            } else {
                logger.info("StorytellerScopeManager:  \tusers", "Storyteller")
                elem.value.users.forEachIndexed { userIndex, user ->
                    logger.info("StorytellerScopeManager:  \t\t${userIndex + 1} $user", "Storyteller")
                }
            }

        }
        logger.info("StorytellerScopeManager: <===========", "Storyteller")
    }

    inner class ScopeEntry(
        val id: String,
        val scope: StoryComponent,
        var users: MutableSet<ScopeHandle>
    ) {
        var job: Job? = null

        fun removeHandle(handle: ScopeHandle): Boolean {
            synchronized(this@StorytellerScopeManager) {
                val wasRemoved = users.remove(handle)
                // Also true when this handle was never in the set, so an already empty entry gets
                // its timer restarted.
                if (users.isEmpty()) {
                    job?.cancel()
                    // closes the scope once it has stayed without users for the close delay
                    job = this@StorytellerScopeManager.scope.launch {
                        delay(closeDelayMs)
                        synchronized(this@StorytellerScopeManager) {
                            // Checked again after the delay because findOrCreate may have added a
                            // user while this coroutine waited for the lock, where cancel no
                            // longer stops it.
                            if (users.isEmpty()) {
                                scopes.remove(id)
                            }
                        }
                    }
                }
                return wasRemoved
            }
        }
    }
}
