/*
 * Runs one deferred single-argument call chosen by an integer selector, casting the stored target
 * and argument to the types each branch needs. Most branches forward an event, error or counters
 * to a listener reached through the target. Others store a controller on a session holder and
 * notify it, pass an event bundle and name to a newly built object, queue a purchase query over a
 * snapshot list, or apply a banner template. Selectors outside 0–10 reach the final branch.
 */
package androidx.media3.exoplayer

import android.content.Context
import android.os.Bundle
import android.util.Pair
import com.pl.library.fdp.core.widgets.inlinebanner.templates.InLineBannerTemplate
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.torsano.exoplayer2.video.q

/**
 * Runnable that performs one of several deferred calls with one argument, chosen by [kind].
 */
class n1(val target: Any?, val kind: Int, val argument: Any?) : Runnable {

    override fun run() {
    when (kind) {
        0 -> {
            val holder = target as o1.a
            val event = argument as Pair<Int, androidx.media3.exoplayer.source.v.b>
            // The Pair's boxed Int is unboxed with toInt() before it is passed to f0.
            holder.`this$0`.h.f0(event.first.toInt(), event.second)
        }
        1 -> {
            val holder = target as androidx.media3.exoplayer.audio.h.a
            val decoderCounters = argument as f?
            holder.b.G(decoderCounters)
        }
        2 -> {
            val holder = target as androidx.media3.exoplayer.drm.h.a
            val drmSession = argument as androidx.media3.exoplayer.drm.h
            // In this branch the argument is the receiver of the call, and the target only
            // supplies the values a and b.
            drmSession.Y(holder.a, holder.b)
        }
        3 -> {
            android.support.v4.media.b.i(target)
            throw NullPointerException()
        }
        4 -> {
            val holder = target as androidx.media3.session.s
            val controller = argument as androidx.media3.session.r?
            holder.i = controller
            // l is called only when a controller exists and the holder's j flag is set.
            if (controller != null && holder.j) {
                holder.l(controller)
            }
            // d is called in both cases, with a g runnable that captures the controller, which may
            // be null.
            holder.d(androidx.media3.exoplayer.drm.g(holder, 4, controller), androidx.media3.session.h(holder, 2))
        }
        5 -> {
            val eventName = target as String
            val parameters = argument as Bundle
            // The context is fetched from l.a() on each run, and a new o is built with a null
            // second argument.
            val context: Context = com.facebook.l.a()
            com.facebook.appevents.o(context, null).a(parameters, eventName)
        }
        6 -> {
            val iapStore = target as com.facebook.appevents.iap.g
            val queryRunnable = argument  as Runnable
            // Copying r into a new ArrayList means later changes to r do not affect the list
            // handed to a.
            iapStore.a(
                ArrayList(
                    iapStore.r
                ),
                queryRunnable
            )
        }
        7 -> {
            val applicationId = target as String
            val event = argument as com.facebook.appevents.d
            // The single event is wrapped in a one-element list.
            com.facebook.appevents.ondeviceprocessing.c.b(
                com.facebook.appevents.ondeviceprocessing.c.a.CUSTOM_APP_EVENTS,
                applicationId,
                listOf(event)
            )
        }
        8 -> {
            val template = target as InLineBannerTemplate
            val banner = argument as WidgetConfig.InLineBanner
            InLineBannerTemplate.applyBanner(template, banner)
        }
        9 -> {
            val audioListener = target as com.torsano.exoplayer2.audio.j.a
            val error = argument as Exception?
            audioListener.b.j(error)
        }
        10 -> {
            val holder = target as com.torsano.exoplayer2.drm.f.a
            val listener = argument as com.torsano.exoplayer2.drm.f
            // As in branch 2, the argument is the receiver of the call, and the target supplies a
            // and b.
            listener.O(holder.a, holder.b)
        }
        else -> {
            // Selector 11 and any value outside 0–10 take this branch.
            val holder = target as com.torsano.exoplayer2.video.p.a
            val event = argument as q?
            holder.b.y(event)
        }
    }
    }
}
