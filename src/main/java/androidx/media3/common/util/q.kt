/*
 * Runs one of six deferred actions on the object in b, chosen by a_4. Each case casts b to the
 * type it needs, so a mismatched pair makes run throw ClassCastException. Numbers other than 0 to
 * 4 all reach the last case.
 */
package androidx.media3.common.util

import com.calvodex.formulae.main.ModalActivity
import java.util.Collections

// Shared task whose behaviour depends on the case number in [a_4].
class q(@JvmField val b: Any?, @JvmField val a_4: Int) : Runnable {
    override fun run() {
        when (this.a_4) {
            0 -> {
                val analyticsCollector = this.b as m0
                // The event time is read once and used both as the report's time and inside the
                // payload built from it, and f.d() runs only after the report.
                val eventTime = analyticsCollector.u0()
                analyticsCollector.z0(eventTime, 1028, androidx.media3.exoplayer.y(eventTime, 1))
                analyticsCollector.f.d()
            }
            1 -> {
                val room = this.b as androidx.room.q
                Collections.emptyList<Any>()
                // This case always fails.
                throw NullPointerException()
            }
            2 -> {
                val activity = this.b as ModalActivity
                try {
                    // Blocks until the future completes; any failure, including interruption, is
                    // logged, and controller keeps its old value.
                    activity.controller = activity.controllerFuture.get() as androidx.media3.session.r
                } catch (e: Exception) {
                    timber.log.a.a_4.d(e)
                }
            }
            3 -> {
                val jobInfoScheduler = this.b as com.google.android.datatransport.runtime.scheduling.jobscheduling.k
                // Rather than acting on the scheduler directly, this hands d.e a new v built from
                // the scheduler and the number 5.
                jobInfoScheduler.d.e(androidx.media3.exoplayer.v(jobInfoScheduler, 5))
            }
            4 -> {
                val period = this.b as com.google.android.exoplayer2.source.b0
                period.z()
            }
            else -> {
                val view = this.b as com.torsano.exoplayer2.ui.q
                view.m.start()
            }
        }
    }
}
