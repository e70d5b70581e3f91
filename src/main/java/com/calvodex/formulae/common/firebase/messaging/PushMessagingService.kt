/*
 * Shows incoming FCM messages as a news notification and registers refreshed push tokens.
 * onMessageReceived hands any message carrying a "rover" key to the RoverService resolved from
 * ServiceContainer and stops there. Every other message becomes a notification on the NEWS
 * channel; tapping it opens SplashActivity with the message's routing fields copied in as extras.
 * onNewToken passes the token to RoverService and enqueues a WorkManager job that gives it to
 * PushRegistrationWorker once a network is connected. NotificationCategory maps the "category"
 * value to a screen group and falls back to LATEST.
 */
package com.calvodex.formulae.common.firebase.messaging

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import bk.RoverService
import com.bumptech.glide.Glide
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.notifications.FIANotificationChannel
import com.calvodex.formulae.common.workmanager.PushRegistrationWorker
import com.calvodex.formulae.features.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calvodex.data.logging.Logger
import yi.ServiceContainer

class PushMessagingService : FirebaseMessagingService() {

    enum class NotificationCategory(val key: String) {
        LATEST("LATEST"),
        CHAMPIONSHIP("CHAMPIONSHIP"),
        PREDICTOR("PREDICTOR"),
        FANBOOST("FANBOOST"),
        STANDINGS("STANDINGS"),
        HOW_TO_WATCH("HOW_TO_WATCH"),
        SYNC_CALENDAR("SYNC_CALENDAR"),
        TICKETS("TICKETS"),
        STORE("STORE"),
        RACE_RESULTS("RACERESULTS"),
        LIVE_HUB("LIVEHUB"),
        SETTINGS("SETTINGS");

        companion object {
            /**
             * Scans the entries and compares the wire key, not the enum name, so
             * fromKey("RACERESULTS") returns RACE_RESULTS while fromKey("RACE_RESULTS"), null or
             * any unknown key returns LATEST.
             */
            fun fromKey(key: String?): NotificationCategory {
                values().forEach {
                    if (it.key == key) {
                        return it
                    }
                }
                return LATEST
            }
        }
    }

    companion object {
        /**
         * Because this id is fixed, each new push notification replaces the one still on screen.
         */
        const val NOTIFICATION_ID = 102
        /**
         * These keys name both the fields read from the message data and the extras put on the
         * SplashActivity intent.
         */
        const val KEY_CATEGORY = "category"
        const val KEY_ROVER_EXPERIENCE = "roverExperience"
        const val KEY_OUTSIDE_URL = "outsideURL"
        const val KEY_NEWS_URL = "newsURL"
    }

    private fun enqueuePushRegistration(token: String) {
        val data = workDataOf("push_id" to token, "topic" to "General")
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(PushRegistrationWorker::class.java)
            .setInputData(data)
            .setConstraints(constraints)
            .build()
        // The unique name with REPLACE makes a newer token cancel a registration that is still
        // pending, so only the latest token gets sent.
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork("PUSH_REGISTRATION_WORK", ExistingWorkPolicy.REPLACE, request)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        //Check if push comes from Rover
        if(remoteMessage.data.containsKey("rover")) {
            // If there is no container or no RoverService, the message is dropped and no
            // notification is shown.
            ServiceContainer.instance?.resolve(RoverService::class.java)?.handleRoverMessage(remoteMessage.data)
            return
        }

        val intent = Intent(applicationContext, SplashActivity::class.java)
        // A key that is missing from the data is stored as a null extra.
        intent.putExtra(KEY_OUTSIDE_URL, data[KEY_OUTSIDE_URL])
        intent.putExtra(KEY_NEWS_URL, data[KEY_NEWS_URL])
        intent.putExtra(KEY_CATEGORY, data[KEY_CATEGORY])
        intent.putExtra(KEY_ROVER_EXPERIENCE, data[KEY_ROVER_EXPERIENCE])
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // overwritten by the latest message.
        val resultPendingIntent = TaskStackBuilder.create(this)
            .addNextIntent(intent)
            .getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val channel = FIANotificationChannel.NEWS
        val builder = NotificationCompat.Builder(applicationContext, channel.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(remoteMessage.notification?.title ?: "")
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    remoteMessage.notification?.body ?: ""
                )
            )
            .setContentText(remoteMessage.notification?.body)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        val nm = NotificationManagerCompat.from(applicationContext)
        // On API 26 and later the channel must exist before notify; creating a channel that
        // already exists again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                channel.channelId,
                getString(channel.channelName),
                channel.channelImportance
            )
            nm.createNotificationChannel(mChannel)
        }

        remoteMessage.notification?.imageUrl?.let {
            val futureTarget = Glide.with(this@PushMessagingService)
                .asBitmap()
                .load(it)
                .submit()
            try {
                // get() blocks until Glide finishes, which is allowed here because
                // onMessageReceived runs off the main thread; a failed load leaves the
                // notification without a large icon.
                builder.setLargeIcon(futureTarget.get())
            } catch (e: Exception) {
                Logger.debug("Notification image not loaded: %s", it)
            }
            // Releases the Glide request once its bitmap has been handed to the builder.
            Glide.with(this).clear(futureTarget)
        }

        nm.notify(NOTIFICATION_ID, builder.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.debug("New token: %s", token)
        ServiceContainer.instance?.resolve(RoverService::class.java)?.registerToken(token)
        enqueuePushRegistration(token)
    }
}
