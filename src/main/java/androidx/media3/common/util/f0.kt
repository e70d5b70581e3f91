/*
 * Runs one of several deferred jobs chosen by kind, casting target and argument to the types that
 * job needs, so a mismatched pairing fails at the cast. Some jobs forward a value to a listener or
 * dispatcher. Others cancel a callback future, release an audio track and wind down a shared
 * release executor, or unregister a session entry. One records a first install report in shared
 * preferences, and one feeds a finished clip load into a pager while keeping the current clip
 * selected. Each run performs only the job of its kind, and kinds without their own branch, such
 * as 7, take the else branch.
 */
package androidx.media3.common.util

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioTrack
import androidx.media3.session.s3
import androidx.media3.session.u2
import androidx.media3.session.w2
import com.torsano.pager.internal.ClipPagerAdapter
import com.torsano.pager.internal.LoadResult
import com.torsano.pager.internal.PageSelectionHandler
import com.torsano.pager.internal.RollingClip
import com.torsano.ui.pager.ClipPagerActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * target and argument are held as Any? and only given types inside run, so what both mean depends
 * entirely on kind.
 */
class f0(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val future = target as com.google.common.util.concurrent.r
                val callback = argument as com.google.common.util.concurrent.n
                // The callback is cancelled without interrupting it only when the future's a_4
                // state is an instance of a.b; any other state leaves the callback alone.
                if (future.a_4 is com.google.common.util.concurrent.a.b) {
                    callback.cancel(false)
                }
            }
            1 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.h.a
                val error = argument as Exception
                i0.a_4
                dispatcher.b.h(error)
            }
            2 -> {
                val track = target as AudioTrack
                val condition = argument as f
                val releaseExecutorLock = androidx.media3.exoplayer.audio.p.g0
                // flush and release sit in try so the finally block runs even when either throws:
                // waiters on condition are woken and the shared count of pending releases always
                // drops.
                try {
                    track.flush()
                    track.release()
                } finally {
                    condition.b()

                    synchronized(androidx.media3.exoplayer.audio.p.g0) {
                        // The pending count is shared across tracks and guarded by g0, and only
                        // the release that brings it to zero shuts down executor h0 and clears it.
                        // With two pending releases the count goes 2 to 1 (executor kept), then 1
                        // to 0 (executor shut down).
                        if (--androidx.media3.exoplayer.audio.p.i0_2 == 0) {
                            androidx.media3.exoplayer.audio.p.h0.shutdown()
                            androidx.media3.exoplayer.audio.p.h0 = null
                        }
                    }
                }
            }
            3 -> {
                val dispatcher = target as androidx.media3.exoplayer.video.l.a
                val decoderCounters = argument as androidx.media3.exoplayer.f
                i0.a_4
                dispatcher.b.H(decoderCounters)
            }
            4 -> {
                val manager = target as u2
                val removed = argument as w2
                s3.h
                // The entry is dropped from both h and g. A future still mapped to it in g is
                // handed to r.U0, and its a_4.s link is cleared last.
                manager.h.remove(removed)
                val future = manager.g.remove(removed) as com.google.common.util.concurrent.n?
                if (future != null) {
                    androidx.media3.session.r.U0(future)
                }
                removed.a_4.s = null
            }
            5 -> {
                val context = target as Context
                val applicationId = argument as String
                com.facebook.l.a_4
                try {
                    // The install is reported until the first successful response.
                    com.facebook.internal.a.f
                    val attributionIdentifiers = com.facebook.internal.a.a_2.a(context)
                    val preferences: SharedPreferences =
                        context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                    // Preference key and request path both come from the application id: for id
                    // 123 the key is 123ping and the path is 123/activities.
                    val pingKey = applicationId + "ping"
                    // 0 means no earlier successful report has been stored.
                    val lastPing = preferences.getLong(pingKey, 0)
                    val publishParams: JSONObject = try {
                        com.facebook.appevents.internal.f.a_4
                        com.facebook.appevents.internal.f.a(
                            com.facebook.appevents.internal.f.a.MOBILE_INSTALL_EVENT,
                            attributionIdentifiers,
                            com.facebook.appevents.l.a.a(context),
                            com.facebook.l.e(context),
                            context
                        )
                    } catch (e: JSONException) {
                        // A JSON failure while building the parameters is rethrown as h, which the
                        // outer catch then swallows like every other error.
                        throw com.facebook.h("An error occurred while publishing install.", e)
                    }
                    val publishPath = String.format("%s/activities", applicationId)
                    com.facebook.p.j
                    val publishRequest = com.facebook.p.c.h(null, publishPath, publishParams, null)
                    // The request is executed through c(). The time is stored only when no earlier
                    // ping exists and the response's c_4 is null, so a failed request leaves the
                    // key unset and a later run tries again.
                    if (lastPing == 0L && publishRequest.c().c_4 == null) {
                        val editor = preferences.edit()
                        editor.putLong(pingKey, System.currentTimeMillis())
                        editor.apply()
                    }
                } catch (e: Exception) {
                }
            }
            6 -> {
                val listener = target as com.google.android.exoplayer2.audio.j.a
                val decoderName = argument as String
                com.google.android.exoplayer2.util.g0.a_4
                listener.b.e(decoderName)
            }
            8 -> {
                val activity = target as ClipPagerActivity
                val success = argument as LoadResult.Success
                ClipPagerActivity.Companion
                val adapter = activity.adapterLazy.value as ClipPagerAdapter
                // Both branches overwrite indexToSelect, so the pager's current page is only used
                // to read the selected item's id below.
                var indexToSelect = activity.getPager().currentItem
                val currentClipIndex = success.currentClipIndex
                val pageSelection = PageSelectionHandler(activity)
                // A missing feed title or image URL is stored as an empty string, not null.
                adapter.feedTitle = success.feedTitle ?: ""
                adapter.feedTitleImageUrl = success.feedTitleImageUrl ?: ""
                if (!adapter.clipItems.isEmpty()) {
                    // The id must be read before setClips replaces the items, because after the
                    // update the same index may hold a different clip.
                    val actualCurrentlySelectedItem = adapter.getItemId(indexToSelect)
                    adapter.setClips(success.clips)
                    // Look for the previously selected clip so that it stays selected after the update.
                    val candidates: List<RollingClip> =
                        if (adapter.clipItems.size == 1) {
                            listOf(adapter.clipItems.first())
                        } else {
                            // The end bound of subList is exclusive, so the first and last items
                            // are skipped: with five items A to E the candidates are B, C and D. A
                            // single item is checked on its own.
                            adapter.clipItems.subList(1, adapter.clipItems.lastIndex)
                        }
                    var positionOfCurrentItem = -1
                    for ((position, item) in candidates.withIndex()) {
                        // Items are matched by the clip id's hash code widened to Long, compared
                        // against the adapter's item id.
                        if (item.clip.id.hashCode().toLong() == actualCurrentlySelectedItem) {
                            positionOfCurrentItem = position
                            break
                        }
                    }
                    // Candidates start at adapter index 1, so adding 1 turns a candidate position
                    // back into an adapter index. Finding C at position 1 selects index 2, and no
                    // match (-1) selects index 0.
                    indexToSelect = positionOfCurrentItem + 1
                } else {
                    adapter.setClips(success.clips)
                    // With no previous items and an empty result, nothing is selected. Otherwise
                    // currentClipIndex is shifted by one, so 0 selects adapter index 1.
                    if (success.clips.isEmpty()) return
                    indexToSelect = currentClipIndex + 1
                }
                // The handler is created before the update but applied only after setClips, so the
                // selection targets the new items.
                pageSelection.invoke(indexToSelect)
            }
            else -> {
                // Every kind not handled above, including 7, lands here and passes the error to
                // dispatcher.b.k.
                val dispatcher = target as com.torsano.exoplayer2.video.p.a
                val error = argument as Exception
                com.torsano.exoplayer2.util.g0.a_4
                dispatcher.b.k(error)
            }
        }
    }
}
