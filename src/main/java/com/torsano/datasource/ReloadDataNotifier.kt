package com.torsano.datasource

/**
 * Emits the same single Unit event as FetchReloadNotifier.
 */
internal class ReloadDataNotifier(private val dataSource: StorytellerDataSource) {
    suspend fun run() {
        // Signal the data source event subscribers.
        dataSource.dataSourceEvents.emit(Unit)
    }
}
