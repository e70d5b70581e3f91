/*
 * Schedules one FdpTokenStoreWorker run through WorkManager, which starts only on a connected
 * network and no sooner than one second after it is queued, under a unique-work name taken from
 * the caller's tag.
 */
package com.pl.library.fdp.notifications.data

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.pl.library.fdp.notifications.data.worker.FdpTokenStoreWorker
import com.pl.library.fdp.services.notification.FCMTokenStoreManager

import java.util.concurrent.TimeUnit

class FcmTokenStoreManagerImpl(
    private val context: Context
) : FCMTokenStoreManager {
    override fun handleFDPTokenStoreWork(workerTag: String) {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val work = OneTimeWorkRequestBuilder<FdpTokenStoreWorker>().run {
            setConstraints(constraints)
            setInitialDelay(1000, TimeUnit.MILLISECONDS)
            addTag(workerTag)
            build()
        }

        // APPEND_OR_REPLACE queues this request behind pending work with the same name, or starts
        // a new chain if that earlier work failed or was cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(
            workerTag, ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(work)
        )
    }
}
