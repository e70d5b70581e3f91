/*
 * Uploads queued user activities in batches and sends tracking-pixel requests, each on its own
 * background thread that the caller starts. Both loops run while running is true and first block
 * in connectivityMonitor.awaitConnection. The user-activity thread batches up to 100 items into
 * pendingBatch, sends them through sendActivities and requeues them if sending throws. The
 * tracking thread handles one activity at a time.
 */
package com.torsano.interactions

import android.content.Context
import com.torsano.Storyteller
import com.torsano.activity.ActivityTracker
import com.torsano.activity.EngagementEventTypes
import com.torsano.activity.PlayerEventTypes
import com.torsano.api2.AuthorizedApiService
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.entities.UserActivity
import com.torsano.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.BlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

internal class ActivityUploader(
    interactionService: ActivityTracker,
    private val authorizedApiService: AuthorizedApiService,
    private val httpClient: OkHttpClient,
    private val loggingService: Logger,
    context: Context
) {
    internal var lastDrainMillis: Long = 0
    @Suppress("UNCHECKED_CAST")
    private val userActivityQueue = interactionService.activities as BlockingQueue<UserActivity>
    @Suppress("UNCHECKED_CAST")
    private val trackingQueue = interactionService.trackingActivities as BlockingQueue<TrackingActivity>
    /**
     * Created unstarted because the lambda reads running, pendingBatch and connectivityMonitor,
     * which are initialized further down; start it only after construction, with running set to
     * true, or the loop exits at once.
     */
    internal val userActivityThread = thread(start = false) {
        while (running.get()) {
            connectivityMonitor.awaitConnection()
            val now = System.currentTimeMillis()
            // Wait until a full batch is queued or 5 seconds passed since the last send
            val shouldSleep = userActivityQueue.size < 100 && now - lastDrainMillis < 5000
            // Example: with 30 items queued and the last send 2000 ms ago it naps 500 ms;
            // lastDrainMillis starts at 0, so the first pass skips the nap.
            if (shouldSleep) {
                loggingService.verbose("Taking nap 500", "InteractionsDaemon")
                Thread.sleep(500)
            } else {
                // take blocks while the queue is empty, so the thread parks here instead of
                // sending nothing; drainTo then adds at most 99 more, capping the batch at 100.
                pendingBatch.add(userActivityQueue.take())
                loggingService.verbose("Waking up!!", "InteractionsDaemon")
                userActivityQueue.drainTo(pendingBatch, 100 - pendingBatch.size)
                loggingService.verbose("Draining ${pendingBatch.size}", "InteractionsDaemon")
                try {
                    sendActivities(pendingBatch)
                    pendingBatch.clear()
                } catch (e: Exception) {
                    loggingService.error(
                        "Error when sending activities",
                        "InteractionsDaemon",
                        e
                    )
                    // The batch goes back onto the queue before finally clears it, so failed items
                    // are retried on a later pass.
                    userActivityQueue.addAll(pendingBatch)
                } finally {
                    pendingBatch.clear()
                    lastDrainMillis = System.currentTimeMillis()
                }

            }
        }
    }.apply {
        name = "userActivityDaemon"
        priority = 10
    }

    internal val trackingThread = thread(start = false) {
        while (running.get()) {
            try {
                connectivityMonitor.awaitConnection()
                // A failed request is only logged; the taken activity is not put back.
                val activity = trackingQueue.take()
                val request = Request.Builder()
                    .url(activity.trackingPixelUrl)
                    .get()
                    .build()
                httpClient.newCall(request).execute().close()
            } catch (e: Exception) {
                loggingService.error(
                    "tracking pixel request failed",
                    "InteractionsDaemon",
                    e
                )
            }
        }
    }.apply {
        name = "trackingPixelDaemon"
    }

    internal val running = AtomicBoolean(false)
    private val pendingBatch = ArrayList<UserActivity>(100)
    private val connectivityMonitor = NetworkConnectivityMonitor(context, loggingService)

    /**
     * Calls execute synchronously on the user-activity thread; any exception reaches that loop's
     * catch, which requeues the batch.
     */
    private fun sendActivities(list: ArrayList<UserActivity>) {
        val engagementEventTypes = EngagementEventTypes.engagementEventTypes
        // Without event tracking only engagement events are sent, marked as synced
        val syncedUserActivities = if (!Storyteller.isEventTrackingEnabled) {
            list.mapNotNull {
                if (it.type in engagementEventTypes) {
                    it.copy(
                        isSynced = true
                    )
                } else {
                    null
                }
            }
        } else {
            list
        }
        val playerTypes = PlayerEventTypes.playerEventTypes
        // Player event types are dropped here whichever branch built the list.
        authorizedApiService.recordActivityBulk(syncedUserActivities.filter { it.type !in playerTypes })
            .execute()
    }
}
