/*
 * Dispatches on an integer tag to one of several deferred tasks, casting the two captured objects
 * differently in each branch. The tasks include updating and reporting a timeline's duration and
 * live state, notifying a player listener, and delivering a queued message. Others send a UI
 * component tree with app details through a graph request, move pending events into persisted
 * storage, and run request callbacks. Each branch reads its inputs only from the two captured
 * objects and static fields, and a mismatched tag fails with a cast error when run is called.
 */
package androidx.media3.exoplayer.source

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.util.Pair

import androidx.media3.extractor.d0
import androidx.media3.session.a2
import androidx.media3.session.m1

import com.facebook.appevents.j
import com.facebook.appevents.k
import com.google.android.exoplayer2.y0

import java.util.Collections
import java.util.Locale
import java.util.UUID

import org.json.JSONException

class g0(
    @JvmField val b_4: Any?,
    @JvmField val a_4: Int,
    @JvmField val c_4: Any?
) : Runnable {
    // a_4 selects which captured task runs with b_4 and c_4
    override fun run() {
        when (a_4) {
            0 -> {
                val repo = b_4 as h0
                val timeline = c_4 as d0
                // -9223372036854775807L marks an unset time
                val durationUs = if (repo.T == null) timeline else d0.b(-9223372036854775807L)
                repo.a0 = durationUs
                repo.b0 = timeline.g()
                // The flag is live only when h0_2 is false and g() reports the unset marker. For
                // example, h0_2 false and g() equal to -9223372036854775807 gives c0 true and d0
                // 7; any other combination gives d0 1.
                repo.c0 = !repo.h0_2 && timeline.g() == -9223372036854775807L
                repo.d0 = if (repo.c0) 7 else 1
                // The listener is told the stored duration, the timeline's d() and the live flag
                // before z() may run, and z() is skipped once X is true.
                val listener = repo.g
                val contentDuration = repo.b0
                val periodDuration = timeline.d()
                val isLive = repo.c0
                (listener as i0).u(contentDuration, periodDuration, isLive)
                if (!repo.X) {
                    repo.z()
                }
            }
            1 -> {
                val cast = b_4 as m1
                val playerEventListener = c_4 as a2.a
                a2.c // initializes the class
                // The listener hears nothing once m is set.
                if (!cast.m) {
                    playerEventListener.i(cast)
                }
            }
            else -> {
                // Tags 2 to 6 each take one arm of this nested test. Any other tag, including 7 or
                // a negative value, reaches the innermost branch, which passes the exception to
                // listener h.
                if (a_4 != 2) {
                    if (a_4 != 3) {
                        if (a_4 != 4) {
                            if (a_4 != 5) {
                                if (a_4 != 6) {
                                    val completionCallbackAndResults =
                                        b_4 as com.torsano.exoplayer2.audio.j.a
                                    val audioPosition = c_4 as Exception?
                                    val listener = completionCallbackAndResults.b
                                    com.torsano.exoplayer2.util.g0.a_4 // initializes the class
                                    listener.h(audioPosition)
                                } else {
                                    val handler = b_4 as com.google.android.exoplayer2.c0
                                    val message = c_4 as y0
                                    handler.javaClass
                                    try {
                                        synchronized(message) {}
                                        try {
                                            // The finally block calls b(true) whether n returns or
                                            // throws, so the message is marked even on failure. An
                                            // m thrown here is logged and rethrown wrapped in a
                                            // RuntimeException.
                                            message.a_4.n(message.d, message.e)
                                        } finally {
                                            message.b(true)
                                        }
                                    } catch (exception: com.google.android.exoplayer2.m) {
                                        com.google.android.exoplayer2.util.o.d(
                                            "ExoPlayerImplInternal",
                                            "Unexpected error delivering message on external thread.",
                                            exception
                                        )
                                        throw RuntimeException(exception)
                                    }
                                }
                            } else {
                                val tree = b_4 as String
                                val codelessManager = c_4 as com.facebook.appevents.codeless.f
                                com.facebook.appevents.codeless.f.e // initializes the class
                                val treeBytes = tree.toByteArray(kotlin.text.a.b)
                                // The hash of the tree's bytes is compared with the one stored
                                // after the last successful send, so an unchanged tree is not sent
                                // again; a null hash always leads to a send.
                                val eventName = com.facebook.internal.u.n("MD5", treeBytes)
                                com.facebook.a.l_2 // initializes the class
                                val accessToken = com.facebook.a.c.b()
                                if (eventName == null || eventName != codelessManager.d) {
                                    val applicationId = com.facebook.l.b()
                                    com.facebook.p.j // initializes the class
                                    // With an application id of 123, the path becomes
                                    // "123/app_indexing".
                                    val graphPath =
                                        String.format(
                                            Locale.US,
                                            "%s/app_indexing",
                                            *java.util.Arrays.copyOf(arrayOf<Any?>(applicationId), 1)
                                        )
                                    val request =
                                        com.facebook.p.c.h(accessToken, graphPath, null, null as com.facebook.p.b?)
                                    // Parameters already on the request are kept and added to; a
                                    // new Bundle is used only when there are none.
                                    var parameters = request.d
                                    if (parameters == null) {
                                        parameters = Bundle()
                                    }
                                    parameters.putString("tree", tree)
                                    var versionName = ""
                                    val currentActivity: Context = com.facebook.l.a()
                                    try {
                                        val packageManager = currentActivity.packageManager
                                        val packageName = currentActivity.packageName
                                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                                        // If the package is not found, the version keeps its
                                        // initial value and the request is still sent.
                                        versionName = packageInfo.versionName
                                    } catch (e: PackageManager.NameNotFoundException) {
                                    }

                                    parameters.putString("app_version", versionName)
                                    parameters.putString("platform", "android")
                                    parameters.putString("request_type", "app_indexing")
                                    if ("app_indexing" == "app_indexing") {
                                        // The session id is generated once and kept in b.d, so
                                        // later sends reuse the same id.
                                        if (com.facebook.appevents.codeless.b.d == null) {
                                            val deviceSessionId = UUID.randomUUID().toString()
                                            com.facebook.appevents.codeless.b.d = deviceSessionId
                                        }
                                        parameters.putString("device_session_id", com.facebook.appevents.codeless.b.d)
                                    }
                                    request.d = parameters
                                    request.j(com.facebook.appevents.codeless.e())
                                    val response = request.c()
                                    try {
                                        val responseJSONObject = response.b
                                        if (responseJSONObject != null) {
                                            val success = responseJSONObject.optString("success")
                                            // The success value must be exactly the string "true";
                                            // any other value or a missing key skips both the log
                                            // and the hash update.
                                            if ("true" == success) {
                                                com.facebook.internal.m.d // initializes the class
                                                com.facebook.internal.m.a.a(
                                                    com.facebook.w.APP_EVENTS,
                                                    com.facebook.appevents.codeless.f.e,
                                                    "Successfully send UI component tree to server"
                                                )
                                                // Because the hash is stored only on success, a
                                                // failed send is tried again the next time the same
                                                // tree arrives.
                                                codelessManager.d = eventName
                                            }
                                            if (responseJSONObject.has("is_app_indexing_enabled")) {
                                                // The flag is stored in b.f only when the server
                                                // includes the key; otherwise its previous value
                                                // remains.
                                                val passive = responseJSONObject.getBoolean("is_app_indexing_enabled")
                                                com.facebook.appevents.codeless.b.f.set(passive)
                                            }
                                        } else {
                                            // With no JSON body, the c_4 part of the response is
                                            // logged and nothing is stored.
                                            Log.e(
                                                com.facebook.appevents.codeless.f.e,
                                                "Error sending UI component tree to Facebook: " + response.c_4,
                                            )
                                        }
                                        return
                                    } catch (exception: JSONException) {
                                        Log.e(
                                            com.facebook.appevents.codeless.f.e,
                                            "Error decoding server response.",
                                            exception
                                        )
                                    }
                                }

                            }
                        } else {
                            val accessTokenHandler = b_4 as com.facebook.appevents.a
                            val accessToken = c_4 as com.facebook.appevents.v
                            j.a_4 // initializes the class
                            k.a // initializes the class

                            // The class-level lock on k serializes the whole read, merge and write
                            // of persisted events.
                            synchronized(k::class.java) {
                                val persistedEvents = com.facebook.appevents.f.a()
                                // The pending list is swapped for a fresh empty one under the
                                // token's own lock, so events added afterwards land in the new
                                // list.
                                synchronized(accessToken) {
                                    val events = accessToken.c
                                    accessToken.c = arrayListOf()
                                    events
                                }.also { events ->
                                    persistedEvents.a(accessTokenHandler, events)
                                    // Once the drained events are filed under the handler via a,
                                    // the merged store is written back with f.b.
                                    com.facebook.appevents.f.b(persistedEvents)
                                }
                            }
                        }
                    } else {
                        val graphRequest = c_4 as com.facebook.t
                        // Each pair's callback receives its own response first, in list order.
                        // Only after all of them does each entry in graphRequest.d receive the
                        // whole request.
                        for (pairIndex in (b_4 as ArrayList<*>).indices) {
                            val pair = (b_4 as ArrayList<*>)[pairIndex] as Pair<*, *>
                            val callback = pair.first as com.facebook.p.b
                            val response = pair.second as com.facebook.u
                            callback.b(response)
                        }

                        var callbackIndex = 0
                        while (callbackIndex < (graphRequest.d as ArrayList<*>).size) {
                            ((graphRequest.d as ArrayList<*>)[callbackIndex] as com.facebook.t.a).b(graphRequest)
                            ++callbackIndex
                        }
                    }
                } else {
                    (b_4 as androidx.room.q).javaClass
                    Collections.emptyList<Any>()
                    throw NullPointerException()
                }
            }
        }
    }
}
