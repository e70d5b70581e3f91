package com.torsano.datasource

/**
 * Emits one Unit event, which carries no data, only the signal.
 */
internal class FetchReloadNotifier(private val dataSource: StorytellerDataSource) {
    suspend fun run() {
        // Signal the data source event subscribers.
        dataSource.dataSourceEvents.emit(Unit)
    }
}
