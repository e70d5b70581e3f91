package com.pl.library.fdp.services.sync

/**
 * Schedules, or cancels, the background upload of stored data.
 */
interface SyncScheduler {
    fun scheduleSync()

    fun cancelSync()
}
