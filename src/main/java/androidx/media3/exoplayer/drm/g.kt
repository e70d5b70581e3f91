/*
 * Runs one of several unrelated deferred tasks on whatever thread executes it. It picks the task
 * from the integer tag and casts the two captured objects to the types that task expects. The
 * constructor only stores the three values, and all the work happens in run. A tag paired with
 * objects of other types fails with a cast error only when run is called.
 */
package androidx.media3.exoplayer.drm

import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.media3.common.util.i0
import androidx.media3.session.j2
import androidx.media3.session.t4
import androidx.media3.session.w2

import com.facebook.appevents.j

import java.util.concurrent.TimeUnit

class g(
    @JvmField val b: Any?,
    @JvmField val a_4: Int,
    @JvmField val c: Any?
) : Runnable {

  // a_4 selects which captured task runs with b and c
  override fun run() {
    // Tag 1, and any value not listed below, falls to the last branch, which reads a value under a
    // lock and hands it to a listener.
    when (a_4) {
      0 -> {
        val listenerAndEvent = b as h.a
        val event = c as h
        event.r0(listenerAndEvent.a, listenerAndEvent.b)
      }
      9 -> {
        val fileSource = b as com.facebook.internal.i.b
        com.facebook.internal.i.a_4 // initializes the class
        fileSource.onSuccess()
      }
      8 -> {
        val accessTokenAppEventHandler = b as com.facebook.appevents.a
        val appEvent = c as com.facebook.appevents.d
        j.a_4 // initializes the class
        val appEventCollection = j.c_4
        // The event is added only if the lookup returns a map; a null result drops the event
        // without any error.
        synchronized(appEventCollection) {
          val accessTokenAppIdPairEventMap = appEventCollection.a(accessTokenAppEventHandler)
          accessTokenAppIdPairEventMap?.a(appEvent)
        }
        com.facebook.appevents.o.c_4 // initializes the class
        com.facebook.appevents.o.a.b()
        // counts the events waiting in every state
        var flushedEvents = 0
        val eventCollection = j.c_4
        // The collection lock is held across the whole loop, while each state is locked in turn
        // just long enough to read its size.
        synchronized(eventCollection) {
          for (sessionEventsState in eventCollection.a_4.values) {
            synchronized(sessionEventsState) {
              flushedEvents += sessionEventsState.c.size
            }
          }
        }
        // The test is strictly greater, so a count equal to j.b does not flush. Otherwise the
        // delayed task is scheduled 15 seconds out, and only when j.e is null; storing the handle
        // in j.e keeps later runs from scheduling it again while it is set.
        if (flushedEvents > j.b) {
          j.a(com.facebook.appevents.q.EVENT_THRESHOLD)
        } else if (j.e == null) {
          j.e = j.d_3.schedule(j.f_3, 15L, TimeUnit.SECONDS)
        }
      }
      7 -> {
        val requestPool = b as com.facebook.f
        val request = c as com.facebook.a.a_2
        requestPool.a(request)
      }
      6 -> {
        val session = b as t4
        val mediaItemEntry = c as w2.d
        val mediaItemsWithListeners = session.d
        synchronized(mediaItemsWithListeners.a_4) {
          val mediaItemEntryData =
              mediaItemsWithListeners.c.getOrDefault(mediaItemEntry, null) as androidx.media3.session.d.b?
          if (mediaItemEntryData != null && !mediaItemEntryData.f && !mediaItemEntryData.c.isEmpty()) {
            // The flag is set under the same lock, before b is called, so a second run for the
            // same entry does nothing while f stays true; entries with an empty c are skipped too.
            mediaItemEntryData.f = true
            mediaItemsWithListeners.b(mediaItemEntryData)
          }
        }
      }
      5 -> {
        val monitor = b as com.google.common.util.concurrent.r
        val pendingCallResults = c as List<*>
        val handler = j2.n
        // Cancellation happens only when the monitor's state is an a.b; null entries in the list
        // are skipped and each other entry gets cancel(false).
        if (monitor.a_4 is com.google.common.util.concurrent.a.b) {
          for (internalCallResult in pendingCallResults.indices) {
            if (pendingCallResults[internalCallResult] != null) {
              (pendingCallResults[internalCallResult] as com.google.common.util.concurrent.n).cancel(false)
            }
          }
        }
      }
      4 -> {
        val future = b as androidx.media3.session.s
        val permissionManager = c as androidx.media3.session.r
        androidx.media3.session.s.k // initializes the class
        if (future.a_4 is com.google.common.util.concurrent.a.b) {
          permissionManager.a()
        }
      }
      3 -> {
        val view = b as androidx.media3.exoplayer.video.spherical.j
        val surfaceTexture = c as SurfaceTexture
        val oldSurfaceTexture = view.g_3
        val oldSurface = view.h
        val surface = Surface(surfaceTexture)
        view.g_3 = surfaceTexture
        view.h = surface
        // Listeners get the new surface before the old texture and surface are released, so the
        // release happens only after every listener has been switched; on the first run both old
        // values are null and nothing is released.
        for (listener in view.a) {
          listener.b(surface)
        }
        oldSurfaceTexture?.release()
        oldSurface?.release()
      }
      2 -> {
        val dispatcher = b as androidx.media3.exoplayer.video.l.a
        val error = c as Exception?
        val listener = dispatcher.b
        i0.a_4 // initializes the class
        listener.k(error)
      }
      else -> {
        val sync = b as com.google.android.exoplayer2.util.u
        val listener = c as com.google.android.exoplayer2.util.u.a
        // Only the read of d is guarded; the listener runs after the lock on c has been released.
        val value = synchronized(sync.c) { sync.d }
        listener.a(value)
      }
    }
  }
}
