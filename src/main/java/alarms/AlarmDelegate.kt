package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calvodex.domain.models.Event
import org.threeten.bp.ZoneId

/**
 * Reminders of favourite events: a favourite gets an alarm [MINUTES_BEFORE] minutes before it starts
 * (delivered to AlarmBroadcastReceiver as "formulae.ACTION_ALARM" with the event in "arg_bundle");
 * an event no longer favourite loses its alarm. Events that have started get none.
 */
class AlarmDelegate(private val context: Context) {

    fun updateAlarm(event: Event, isFavourite: Boolean) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pending = pendingIntent(event)
        manager.cancel(pending)
        if (!isFavourite) return
        val at = event.dateStart.minusMinutes(MINUTES_BEFORE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        if (at > System.currentTimeMillis()) manager.set(AlarmManager.RTC_WAKEUP, at, pending)
    }

    fun setAlarm(event: Event, isFavourite: Boolean) = updateAlarm(event, isFavourite)

    private fun pendingIntent(event: Event): PendingIntent {
        val intent = Intent(ACTION_ALARM).setPackage(context.packageName).putExtra("arg_bundle", Bundle().apply {
            putSerializable("arg_event", event)
            putString("arg_subtitle_1", event.subTitle)
            putString("arg_subtitle_2", "{location}")
        })
        return PendingIntent.getBroadcast(
            context, event.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val ACTION_ALARM = "formulae.ACTION_ALARM"
        const val MINUTES_BEFORE = 15L
    }
}
