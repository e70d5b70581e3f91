package com.torsano.datasource

/** Runs the callback passed to the story loading. */
internal class LoadStoriesBlockInvoker(val block: suspend () -> Unit) {
    /**
     * Exceptions from block are not caught here and reach LoadStoriesCoroutine.run.
     */
    suspend fun run() {
        block()
    }
}
