/*
 * Declares two notification channels: NEWS for pushes and EVENTS for event alarms. Each one pairs
 * a channel id with a string-resource name and default importance.
 */
package com.calvodex.formulae.common.firebase.notifications

import android.annotation.SuppressLint
import android.app.NotificationManager
import androidx.annotation.StringRes
import com.calvodex.formulae.R

@SuppressLint("InlinedApi")
enum class FIANotificationChannel(val channelId: String, @StringRes val channelName: Int, val channelImportance: Int) {
    NEWS("NEWS_CHANNEL_ID", R.string.lbl_news_channel_name, NotificationManager.IMPORTANCE_DEFAULT),
    EVENTS("EVENTS_CHANNEL_ID", R.string.lbl_event_channel_name, NotificationManager.IMPORTANCE_DEFAULT)
}
