/*
 * Runs one of ten deferred actions chosen by a_4, casting b and c to the pair of objects each case
 * needs, such as a dispatcher with its argument, an indexer with a timer task, a job service, or a
 * player with a queued update. Case 4 subtracts each update's count from a pending counter and
 * applies the collected flags in one z0 call only once that counter reaches zero. The else case
 * stores seek information on a media period and may then call its x().
 */
package androidx.media3.exoplayer.audio

import android.app.job.JobParameters
import android.util.Log
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.c0
import com.google.android.exoplayer2.j1
import com.google.android.exoplayer2.y
import com.google.android.exoplayer2.z0
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.torsano.exoplayer2.z
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

// Shared task whose behaviour depends on the case number in [a_4].
class e(@JvmField val b: Any?, @JvmField val a_4: Int, @JvmField val c: Any?) : Runnable {

    override fun run() {
        // These locals are read only by case 4 and the else case; i starts at 1, so z0 receives
        // true unless case 4 clears it.
        var lengthUnknown = false
        var i: Int = 1
        // Starts at Long.MIN_VALUE, the value passed on whenever no position is computed.
        var position: Long = -9223_3720_3685_4775_807
        when (this.a_4) {
            0 -> {
                val dispatcher = this.b as h.a
                val str = this.c as String?
                val listener = dispatcher.b
                listener.e(str)
            }
            1 -> {
                val dispatcher = this.b as androidx.media3.exoplayer.video.l.a
                val decoderCounters = this.c as androidx.media3.exoplayer.f
                decoderCounters.b()
                val listener = dispatcher.b
                listener.s(decoderCounters)
            }
            2 -> {
                val indexer = this.b as com.facebook.appevents.codeless.f
                val timerTask = this.c as TimerTask
                try {
                    // Any existing timer is cancelled and replaced, so only the new schedule stays
                    // active; the task runs at once and then every 1000 ms.
                    val timer = indexer.c
                    if (timer != null) {
                        timer.cancel()
                    }
                    indexer.d = null
                    val newTimer = Timer()
                    newTimer.scheduleAtFixedRate(timerTask, 0L, 1000L)
                    indexer.c = newTimer
                } catch (e: Exception) {
                    Log.e(com.facebook.appevents.codeless.f.e, "Error scheduling indexing job", e)
                }
            }
            3 -> {
                val jobInfoScheduler = this.b as JobInfoSchedulerService
                // Passing false to jobFinished asks the system not to reschedule the job.
                val jobParameters = this.c as JobParameters?
                jobInfoScheduler.jobFinished(jobParameters, false)
            }
            4 -> {
                val player = this.b as y
                val update = this.c as c0.d
                // H is reduced by update.c; for example, H=3 and c=2 leaves 1, so nothing is
                // applied yet, and a later update with c=1 brings it to 0.
                player.H -= update.c
                val remaining = player.H
                if (update.d) {
                    player.I = update.e
                    player.J = true
                }
                if (update.f) {
                    player.K = update.g
                }
                // The update is applied only once the counter is back to zero.
                if (remaining == 0) {
                    val timeline = update.b.a
                    // When the current timeline's p() is false and the new one's is true, l0_2 and
                    // m0_2 are reset to -1 and 0.
                    if (!player.k0_2.a.p() && timeline.p()) {
                        player.l0_2 = -1
                        player.m0_2 = 0L
                    }
                    if (!timeline.p()) {
                        val asList = Arrays.asList(*(timeline as z0).j)
                        // a.d is given whether the new timeline has one entry per element of o_2;
                        // each entry is then copied in order into the matching element's b field.
                        com.google.android.exoplayer2.util.a.d(asList.size == player.o_2.size)
                        for (index in asList.indices) {
                            (player.o_2[index] as y.d).b = asList[index] as j1
                        }
                    }
                    if (player.J) {
                        // i is cleared when the update's b equals the current b and its d equals
                        // r, so z0 receives false for that argument.
                        if (update.b.b.equals(player.k0_2.b) && update.b.d == player.k0_2.r) {
                            i = 0
                        }
                        if (i != 0) {
                            // For a new timeline whose p() is false and where update.b.b.a() is
                            // false, position is d plus player.n.e, read after timeline.g is
                            // called with the period uid and player.n; for example, d=5000 and
                            // n.e=200 give 5200.
                            if (!timeline.p() && !update.b.b.a()) {
                                val info = update.b
                                val periodUid = info.b.a
                                val basePosition = info.d
                                timeline.g(periodUid, player.n)
                                position = basePosition + player.n.e
                            } else {
                                position = update.b.d
                            }
                        }
                    } else {
                        // When no update in the batch set J, Long.MIN_VALUE is passed and i is
                        // forced to 0.
                        position = -9223_3720_3685_4775_807
                        i = 0
                    }
                    player.J = false
                    // z0 is called once per completed batch, with i turned into a boolean.
                    player.z0(update.b, 1, player.K, false, i != 0, player.I, position, -1)
                }
            }
            5 -> {
                val event = this.b as com.google.android.exoplayer2.drm.g.a
                val listener = this.c as com.google.android.exoplayer2.drm.g
                listener.n0(event.a, event.b)
            }
            6 -> {
                InterstitialDefaultTemplateActivity.bindTemplate(this.b as InterstitialDefaultTemplateActivity, this.c as WidgetConfig.Interstitial.DefaultTemplate)
            }
            7 -> {
                val dispatcher = this.b as com.torsano.exoplayer2.audio.j.a
                val counters = this.c as androidx.media3.exoplayer.f
                counters.b()
                val listener = dispatcher.b
                listener.G(counters)
            }
            8 -> {
                val reference = this.b as com.torsano.exoplayer2.drm.b.d
                val format = this.c as z?
                val manager = reference.`this$0`
                // Nothing happens when manager.p is 0 or reference.c is set; otherwise t_2 must be
                // non-null, or the !! throws.
                if (!(manager.p == 0 || reference.c)) {
                    val looper = manager.t_2!!
                    reference.b = manager.g(looper, reference.a, format, false)
                    // The reference is added to n_2 only after its b has been assigned.
                    reference.`this$0`.n_2.add(reference)
                }
            }
            else -> {
                val period = this.b as com.torsano.exoplayer2.source.s
                val seekMap = this.c as com.torsano.exoplayer2.extractor.u
                // a0 takes seekMap itself only when T is null; otherwise a new u.b built with
                // Long.MIN_VALUE is stored, while b0_2 is still read from seekMap.g().
                period.a0 = if (period.T == null) seekMap else com.torsano.exoplayer2.extractor.u.b(-9223_3720_3685_4775_807)
                period.b0_2 = seekMap.g()
                // c0 becomes true only when h0 is -1 and seekMap.g() is Long.MIN_VALUE, and d0
                // then becomes 7 instead of 1.
                if (period.h0 == -1L && seekMap.g() == -9223_3720_3685_4775_807) {
                    lengthUnknown = true
                }
                period.c0 = lengthUnknown
                period.d0 = if (period.c0) 7 else 1
                (period.g as com.torsano.exoplayer2.source.t).r(period.b0_2, seekMap.d(), period.c0)
                // x() runs only while X is false.
                if (!period.X) {
                    period.x()
                }
            }
        }
    }
}
