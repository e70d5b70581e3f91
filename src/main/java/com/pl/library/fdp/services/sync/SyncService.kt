package com.pl.library.fdp.services.sync

/**
 * SyncWorker treats a thrown exception from syncData the same as false.
 */
interface SyncService {
    /**
     * @return true if sync was completed, false otherwise.
     */
    suspend fun syncData(): Boolean
}
