/*
 * Turns a "formulae.ACTION_ALARM" broadcast into a notification for the Event serialized in the
 * "arg_bundle" extra, with two subtitle lines taken from the same bundle. The EVENTS channel is
 * created first, and only then can the "allow_my_day_notifications" preference (default true)
 * suppress the notification. Tapping the notification opens EventDetailsActivity for that event.
 */
package com.calvodex.formulae.common.firebase.notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.models.Event
import com.calvodex.formulae.R
import com.calvodex.formulae.features.eventdetails.EventDetailsActivity

class AlarmBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val RESTART_REQUEST_CODE = 1
    }

    @SuppressLint("LaunchActivityFromNotification")
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if ("formulae.ACTION_ALARM" == intent.action) {
            val event = intent.getBundleExtra("arg_bundle")?.getSerializable("arg_event") as Event
            val subtitle1 = intent.getBundleExtra("arg_bundle")?.getString("arg_subtitle_1")
            val subtitle2 = intent.getBundleExtra("arg_bundle")?.getString("arg_subtitle_2")
                ?.replace("{location}", event.zone?.displayName ?: "")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = FIANotificationChannel.EVENTS
                val mChannel = NotificationChannel(
                    channel.channelId,
                    context.getString(channel.channelName),
                    channel.channelImportance
                )
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nm.createNotificationChannel(mChannel)
            }

            if (!AppPreferences(context).getBoolean(
                    "allow_my_day_notifications",
                    defaultValue = true
                )
            ) {
                return
            }

            // The fixed request code with FLAG_UPDATE_CURRENT means a later alarm's PendingIntent
            // replaces the event carried by an earlier one.
            val intent =
                PendingIntent.getActivity(
                    context,
                    RESTART_REQUEST_CODE,
                    EventDetailsActivity.newIntent(context, event, isMyDay = false),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val title = event.title
            // Joins the two subtitles on separate lines; BigTextStyle shows both lines when the
            // notification is expanded.
            val content = "$subtitle1 \n$subtitle2"
            val builder = NotificationCompat.Builder(context, FIANotificationChannel.EVENTS.channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            val nm = NotificationManagerCompat.from(context)

            // The fixed id 101 differs from the push id 102, so a new alarm replaces the previous
            // event notification but leaves a news push in place.
            nm.notify(101, builder.build())
        }
    }
}
