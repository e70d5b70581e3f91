/*
 * Implements many single-method callback interfaces in one class. Each instance casts payload to
 * the type that its callback needs. f, b and invoke switch on kind to pick their branch. The other
 * methods each handle one fixed job: combining config tasks, releasing a latch, recording
 * breadcrumbs, loading artwork for a library result, or setting frame timing from a display.
 */
package androidx.core.view.inputmethod

import android.content.Intent
import android.graphics.Bitmap
import android.os.RemoteException
import android.view.Display
import androidx.media3.common.a0
import androidx.media3.common.n0
import androidx.media3.common.util.o
import androidx.media3.exoplayer.f1
import androidx.media3.exoplayer.l0
import androidx.media3.exoplayer.p1
import androidx.media3.session.j2
import androidx.media3.session.l2
import androidx.media3.session.m
import androidx.media3.session.t4
import androidx.media3.session.u4
import androidx.media3.session.w2
import androidx.media3.session.z2
import com.google.android.exoplayer2.util.n
import com.google.android.exoplayer2.v0
import com.google.android.exoplayer2.x0
import com.google.android.gms.tasks.h
import com.google.android.gms.tasks.i
import com.google.common.util.concurrent.r
import com.google.firebase.messaging.k0
import com.torsano.exoplayer2.g0
import com.torsano.exoplayer2.t0
import com.torsano.exoplayer2.trackselection.j
import com.torsano.exoplayer2.util.p
import java.util.concurrent.CountDownLatch

/**
 * Shared callback whose behaviour is chosen by [kind]; [payload] holds the captured value.
 */
internal class CallbackDispatcher(val payload: Any?, val kind: Int) : e, o.a<Any?>,
    androidx.media3.exoplayer.video.f.b.a, com.google.common.util.concurrent.d<Any?, Any?>,
    z2.c, t4.e, n.a<Any?>, com.google.firebase.crashlytics.internal.breadcrumbs.b,
    com.google.android.gms.tasks.a<Any?, Any?>, h<Any?, Any?>, p.a<Any?>, com.google.android.gms.tasks.d<Any?> {

    @Throws(RemoteException::class)
    override fun f(callback: w2.c, sequence: Int) {
        // Kind 6 sends payload as commands, together with sequence, to callback.i. Any other kind
        // passes payload to callback.K.
        when (kind) {
            6 -> {
                val commands = payload as n0.a
                callback.i(sequence, commands)
            }
            else -> {
                callback.K(payload as androidx.media3.common.e)
            }
        }
    }

    override fun b(result: i<Any?>) {
        when (kind) {
            0 -> {
                val topic = payload as String
                val msg = "Subscribed $topic"
                // Kind 0 logs the failure text under the NotificationRepository tag when
                // result.n() is false, and the success text otherwise. Other kinds hand the
                // payload Intent to k0.a.
                val failMsg = if (!result.n()) "Subscribe $topic failed" else msg
                val logger = timber.log.a.a_4
                logger.g("NotificationRepository")
                logger.a(failMsg)
            }
            else -> {
                k0.a(payload as Intent)
            }
        }
    }

    override fun c(input: Any?) : i<Any?> {
        val repository = payload as com.google.firebase.remoteconfig.b
        val activatedConfigs: i<com.google.firebase.remoteconfig.internal.d> = repository.d.b()
        val fetchedConfigs: i<com.google.firebase.remoteconfig.internal.d> = repository.e.b()
        // Both reads are joined with l.g. The continuation built from the repository and both
        // tasks then runs on repository.c, so it sees both results.
        return com.google.android.gms.tasks.l.g(activatedConfigs, fetchedConfigs)
            .h(repository.c, com.google.android.datatransport.runtime.scheduling.a(4, repository, activatedConfigs, fetchedConfigs))
    }

    override fun h(task: i<Any?>): Any? {
        val countDownLatch = payload as CountDownLatch
        // Only the signal matters: one count is released per completed task, and the result is
        // ignored.
        countDownLatch.countDown()
        return null
    }

    override fun a(input: com.google.firebase.crashlytics.internal.breadcrumbs.a) {
        val breadcrumbHandler = payload as com.google.firebase.crashlytics.a
        // Locking the handler keeps the type check, the add and the forward together for callers
        // that lock the same object.
        synchronized(breadcrumbHandler) {
            // Inputs are kept in c only while b is a c instance, but every input is forwarded to
            // b.a.
            if (breadcrumbHandler.b is com.google.firebase.crashlytics.internal.breadcrumbs.c) {
                breadcrumbHandler.c.add(input)
            }

            breadcrumbHandler.b.a(input)
        }
    }

    override fun apply(input: Any?): com.google.common.util.concurrent.n<Any?> {
        val session = payload as j2
        val result = input as m
        androidx.media3.common.util.a.e(result, "LibraryResult must not be null")
        val future = r<Any?>()
        // Only a result whose a_4 is 0 and whose value is non-null reaches the artwork path; every
        // other result completes the future with null.
        if (result.a_4 == 0) {
            val value = result.c_4
            if (value != null) {
                val mediaItem = value as a0
                val artworkData = mediaItem.d.j
                // With no artwork data, the future completes immediately with u4.c(mediaItem,
                // null).
                if (artworkData == null) {
                    future.l(u4.c(mediaItem, null))
                    return future
                }
                val bitmapFuture: com.google.common.util.concurrent.n<Bitmap> = session.m.l.b(artworkData)
                val cancelListener = androidx.fragment.app.strictmode.c(future, 5, bitmapFuture)
                val executor = com.google.common.util.concurrent.e.INSTANCE
                // Cancelling the returned future runs the listener that is tied to bitmapFuture.
                // When bitmapFuture finishes, f1 completes the returned future from the bitmap and
                // the media item.
                future.d(cancelListener, executor)
                bitmapFuture.d(f1(1, bitmapFuture, future, mediaItem), executor)
                return future
            }
        }
        future.l(null)
        return future
    }

    override fun e(session: z2, controller: w2.d, sequence: Int) : Any? {
        session as l2
        throw NullPointerException()
    }

    override fun d(display: Display?) {
        val helper = payload as androidx.media3.exoplayer.video.f
        val offset: Long
        if (display != null) {
            // k is the frame period in nanoseconds and l is 80% of it. For example, at 60 Hz k is
            // 16,666,666 and l is 13,333,332.
            helper.k = (1E9 / display.refreshRate).toLong()
            offset = helper.k * 80L / 100L
        } else {
            androidx.media3.common.util.p.g("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, k and l both get the same negative marker value.
            offset = -9223372036854775807L
            helper.k = -9223372036854775807L
        }
        helper.l = offset
    }

    override fun invoke(event: Any?) {
        // Each branch casts event to its listener type, so an event of another type throws
        // ClassCastException. Kind 1 passes playbackInfo.e and playbackInfo.l to D.
        when (kind) {
            1 -> {
                val playbackInfo = payload as p1
                val listener = event as n0.c
                val playWhenReady = playbackInfo.l
                listener.D(playbackInfo.e, playWhenReady)
            }
            2 -> {
                val viewer = payload as l0.b
                (event as n0.c).d0(viewer.`this$0`.L)
            }
            3 -> {
                event as androidx.media3.exoplayer.analytics.b
            }
            9 -> {
                // The same mode.g value goes to both u and v.
                val mode = payload as v0
                val viewer = event as x0.c
                viewer.u(mode.g)
                viewer.v(mode.g)
            }
            10 -> {
                val taggedList = payload as List<Nothing>
                (event as x0.c).p(taggedList)
            }
            11 -> {
                event as com.google.android.exoplayer2.analytics.b
            }
            15 -> {
                val mode = payload as g0
                val listener = event as t0.c
                listener.c0(mode)
            }
            16 -> {
                val user = payload as j
                val listener = event as t0.c
                listener.R(user)
            }
            else -> {
                event as com.torsano.exoplayer2.analytics.b
            }
        }
    }
}
