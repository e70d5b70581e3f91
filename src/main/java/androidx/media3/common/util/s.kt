/*
 * Runs one of several unrelated deferred calls from a single Runnable. The constructor stores a
 * target, an integer selector and one argument, and run() casts target and argument to the types
 * that branch expects before making its call. Fields are read-only and no branch changes this
 * object, so an instance can be posted to a handler or executor and run whenever it is scheduled.
 * A selector paired with the wrong object types fails only when run() performs its casts.
 */
package androidx.media3.common.util

import android.net.Uri
import android.os.ResultReceiver
import androidx.media3.exoplayer.l1
import androidx.media3.exoplayer.q1
import androidx.media3.exoplayer.t0
import androidx.media3.session.f5
import androidx.media3.session.u4
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Runnable that performs one of several deferred calls, chosen by [kind].
 */
class s(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    /**
     * Selectors 0–4 and 6–11 have their own branches, while 5 and every other value fall through
     * to the final branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as v
                val listener = argument as v.a
                val position: Int
                // The position is read under the callback's lock, but the listener is called after
                // the lock is released, so listener code never runs while holding it.
                synchronized(callback.c) {
                    position = callback.d
                }
                listener.a(position)
            }
            1 -> {
                val receiver = target as t0
                val message = argument as q1
                try {
                    // The empty block enters and leaves the message's monitor, which waits for any
                    // thread holding that lock and makes fields written under it visible here.
                    synchronized(message) { }
                    // The finally block calls b(true) whether delivery returns normally or throws.
                    try {
                        message.a_4.n(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: androidx.media3.exoplayer.l) {
                    // The failure is logged and then rethrown wrapped in a RuntimeException, so it
                    // propagates on whatever thread runs this.
                    p.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            2 -> {
                val key = target as androidx.media3.exoplayer.drm.c.d
                val format = argument as androidx.media3.common.v?
                val manager = key.`this$0`
                // A session is acquired only when p_2 is nonzero and the key's c flag is clear;
                // otherwise the branch does nothing, and t_2!! throws if t_2 is null.
                if (manager.p_2 != 0 && !key.c) {
                    key.b = manager.g(manager.t_2!!, key.a, format, /* isPlaceholderSession= */ false)
                    // The key is added to the manager's n collection only after b has been
                    // assigned.
                    key.`this$0`.n.add(key)
                }
            }
            3 -> {
                val listener = target as androidx.media3.exoplayer.hls.playlist.b.b_2
                val uri = argument as Uri?
                listener.i = false
                listener.b(uri)
            }
            4 -> {
                val dataFuture = target as com.google.common.util.concurrent.n<*>
                val callback = argument as androidx.media.e.h
                try {
                    // get() blocks until the future completes; a null list is passed on as null,
                    // and a non-null list is first converted by u4.D.
                    val list = dataFuture.get() as List<Nothing>?
                    callback.f(if (list == null) null else u4.D(list))
                } catch (e: CancellationException) {
                    // Cancellation, execution failure and interruption are each logged and
                    // answered with f(null), so the callback still receives a reply.
                    p.h("MLSLegacyStub", "Library operation failed", e)
                    callback.f(null)
                } catch (e: ExecutionException) {
                    p.h("MLSLegacyStub", "Library operation failed", e)
                    callback.f(null)
                } catch (e: InterruptedException) {
                    p.h("MLSLegacyStub", "Library operation failed", e)
                    callback.f(null)
                }
            }
            6 -> {
                val future = target as com.google.common.util.concurrent.n<*>
                val resultReceiver = argument as ResultReceiver
                val result = try {
                    val sessionResult = future.get() as f5?
                    a.e(sessionResult, "SessionResult must not be null")
                    sessionResult!!
                } catch (e: CancellationException) {
                    p.h("MediaSessionLegacyStub", "Custom command cancelled", e)
                    // A cancelled command produces a different result code than a failed or
                    // interrupted one.
                    f5(1)
                } catch (e: ExecutionException) {
                    p.h("MediaSessionLegacyStub", "Custom command failed", e)
                    f5(-1)
                } catch (e: InterruptedException) {
                    p.h("MediaSessionLegacyStub", "Custom command failed", e)
                    f5(-1)
                }
                // The receiver gets the a and b fields of whichever result was chosen above.
                resultReceiver.send(result.a, result.b)
            }
            7 -> {
                val helper = target as com.auth0.android.request.internal.a
                val listener = argument as com.auth0.android.callback.a
                try {
                    // b() runs on the current thread. Both the credentials and any error are
                    // wrapped in new runnables (l1 with selector 6, f with selector 5) and handed
                    // to helper.e.a, so the listener is invoked wherever e runs them.
                    val credentials = helper.b()
                    helper.e.a(l1(listener, 6, credentials))
                } catch (e: com.auth0.android.b) {
                    helper.e.a(androidx.lifecycle.f(listener, 5, e))
                }
            }
            8 -> {
                val player = target as com.google.android.exoplayer2.audio.j.a
                val eventListener = argument as com.google.android.exoplayer2.decoder.d
                // The empty synchronized block waits for any holder of the listener's lock before
                // G receives it.
                synchronized(eventListener) { }
                player.b.G(eventListener)
            }
            9 -> {
                android.support.v4.media.b.i(target)
                throw NullPointerException()
            }
            10 -> {
                val helper = target as com.google.android.exoplayer2.source.hls.playlist.b.b_2
                val url = argument as Uri?
                helper.i = false
                helper.b(url)
            }
            11 -> {
                val helper = target as com.google.firebase.messaging.r
                val taskCompletionSource = argument as com.google.android.gms.tasks.j
                try {
                    // The value from c() completes the source, and any Exception it throws is
                    // passed to a.q instead.
                    taskCompletionSource.a(helper.c())
                } catch (e: Exception) {
                    taskCompletionSource.a.q(e)
                }
            }
            else -> {
                // Selector 5 and any value outside 0–11 end up here.
                val player = target as com.torsano.exoplayer2.audio.j.a
                val eventListener = argument as androidx.media3.exoplayer.f?
                player.b.H(eventListener)
            }
        }
    }
}
