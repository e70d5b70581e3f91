/*
 * Runs one of four deferred tasks picked by a, with b, c and d holding that task's inputs, whose
 * types differ per task. The tasks hand a format and a decoder-reuse result to a dispatcher, or
 * send a session controller's custom command that matches an action name. Another stores JSON
 * fetched from com.facebook.internal.g.a() in shared preferences, and the last resumes a timer
 * widget.
 */
package androidx.media3.exoplayer.video

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.x
import androidx.media3.common.v
import androidx.media3.session.c5
import androidx.media3.session.d5
import androidx.media3.session.r
import androidx.media3.session.t2

import com.pl.library.fdp.core.timer.FdpTimerManager

import org.json.JSONObject

class k(
    val a: Int,
    val b: Any?,
    val c: Any?,
    val d: Any?
) : Runnable {

    override fun run() {
        when (this.a) {
            0 -> {
                val dispatcher = this.b as l.a
                (this.c as v?).also { format2 ->
                    (this.d as androidx.media3.exoplayer.g?).also { decoderReuseEvaluation ->
                        dispatcher.b.I(format2, decoderReuseEvaluation)
                    }
                }
            }
            1 -> {
                val controller = this.c as r
                val action = this.d as String
                controller.X0()
                // The command list comes from d5.b_4 when controller.R0() is false, and otherwise
                // from controller.c.T().
                val iterator = (if (!controller.R0()) d5.b_4 else controller.c.T()).a_4.p_3()
                // First custom command (code 0) whose action matches
                var command: c5? = null
                while (iterator.hasNext()) {
                    val candidate = iterator.next() as c5
                    // Only a command whose a_4 is 0 and whose b equals action can match, and the
                    // first such match wins.
                    if (candidate.a_4 == 0 && candidate.b.equals(action)) {
                        command = candidate
                        break
                    }
                }
                if (command != null) {
                    controller.X0()
                    // The list is read again after another X0 call, and the command is sent only
                    // if it is still in that list.
                    if ((if (!controller.R0()) d5.b_4 else controller.c.T()).a_4.contains(command)) {
                        val future = controller.W0(command, Bundle.EMPTY)
                        val callback = t2(action)
                        val executor = com.google.common.util.concurrent.e.INSTANCE
                        // The callback t2(action) is attached to the future returned by W0 and
                        // runs on the given executor.
                        future.d(com.google.common.util.concurrent.j.a(future, callback), executor)
                    }
                }
            }
            2 -> {
                val str = this.b as String
                (this.c as Context).also { context ->
                    (this.d as String).also { str2 ->
                        val gateKeepers: JSONObject = com.facebook.internal.g.a()
                        // An empty JSON object skips the g.d call, the preference write and the
                        // timestamp, but the two steps after this block always run.
                        if (gateKeepers.length() != 0) {
                            com.facebook.internal.g.d(str, gateKeepers)
                            // Mode 0 is Context.MODE_PRIVATE. The JSON text is stored under the
                            // key str2, and apply writes it asynchronously.
                            context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(str2, gateKeepers.toString()).apply()
                            com.facebook.internal.g.e = System.currentTimeMillis()
                        }
                        com.facebook.internal.g.e()
                        // The flag is cleared last, after g.e(), whether or not anything was
                        // stored.
                        com.facebook.internal.g.b.set(false)
                    }
                }
            }
            else -> FdpTimerManager.runOnResume(b as com.pl.library.fdp.core.widgets.TimerWidget, c as FdpTimerManager, d as x)
        }
    }
}
