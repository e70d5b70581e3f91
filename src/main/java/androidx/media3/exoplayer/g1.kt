/*
 * Runs one deferred call that takes a target and two arguments, chosen by an integer selector.
 * run() casts the three stored objects to the types each branch expects, and every branch makes a
 * single call. The branches forward events to listeners, run a queued task, record a one-time
 * install ping in shared preferences, or apply a popup template to a view. Any selector other than
 * 0–5 takes the final branch.
 */
package androidx.media3.exoplayer

import android.content.Context
import android.util.Pair
import android.view.View
import androidx.media3.session.z2
import androidx.room.q
import com.pl.library.fdp.core.widgets.popup.templates.PopupTemplate
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

/**
 * Runnable that performs one of several deferred calls with two arguments, chosen by [kind].
 */
class g1(val kind: Int, val target: Any?, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
    when (kind) {
        0 -> {
            val holder = target as o1.a
            // The Pair's boxed Int is unboxed with toInt(), and its second element is cast again
            // before it is passed on.
            val event = first as Pair<Int, androidx.media3.exoplayer.source.v.b>
            val eventTime = second as androidx.media3.exoplayer.source.t?
            holder.`this$0`.h.S(
                event.first.toInt(),
                event.second as androidx.media3.exoplayer.source.v.b,
                eventTime
            )
        }
        1 -> {
            val session = target as z2
            val task = second as Runnable
            // The task runs synchronously on the thread that runs this branch.
            task.run()
        }
        2 -> {
            val database = target as q
            val statement = first as androidx.sqlite.db.d
            second as androidx.room.r?
            statement.c()
            throw NullPointerException()
        }
        3 -> {
            val context = target as Context
            val preferencesName = first as String
            val applicationId = second as String
            // Mode 0 is Context.MODE_PRIVATE.
            val sharedPreferences = context.getSharedPreferences(preferencesName, 0)
            // The key is built from the application id, so each id is tracked separately; for
            // example, "abc" gives "abcpingForOnDevice".
            val pingKey = applicationId + "pingForOnDevice"
            // Only the first ping for this application is reported.
            if (sharedPreferences.getLong(pingKey, 0L) == 0L) {
                com.facebook.appevents.ondeviceprocessing.c.b(
                    com.facebook.appevents.ondeviceprocessing.c.a.MOBILE_APP_INSTALL,
                    applicationId,
                    emptyList()
                )
                // The timestamp is written only after the ping is sent, which makes the key
                // nonzero so later runs skip it; apply() persists the change asynchronously.
                val editor = sharedPreferences.edit()
                editor.putLong(pingKey, System.currentTimeMillis())
                editor.apply()
            }
        }
        4 -> {
            val dispatcher = target as com.google.android.exoplayer2.source.x.a
            val listener = first as com.google.android.exoplayer2.source.x
            val loadData = second as com.google.android.exoplayer2.source.s?
            listener.N(dispatcher.a, dispatcher.b, loadData)
        }
        5 -> {
            val dispatcher = target as com.google.android.exoplayer2.video.n.a
            val format = first as com.google.android.exoplayer2.f0?
            val evaluation = second as com.google.android.exoplayer2.decoder.h?
            dispatcher.b.Q(format, evaluation)
        }
        else -> {
            // This branch handles selector 6 and every other value outside 0–5.
            PopupTemplate.applyDefaultTemplate(
                target as View,
                first as PopupTemplate,
                second as WidgetConfig.Popup.DefaultTemplate
            )
        }
    }
}
}
