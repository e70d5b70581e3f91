/*
 * Wraps a Picasso load in a suspending call. The request built by the transform goes to a
 * CoroutineTarget, which resumes the coroutine with the bitmap, or with null on failure. If the
 * coroutine is cancelled first, the pending request is cancelled on the main thread.
 */
package com.torsano.imageloading

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal object BitmapLoader {
    suspend fun loadBitmap(
        picasso: Picasso,
        uri: Uri?,
        transform: (rq: RequestCreator) -> RequestCreator
    ): Bitmap? {
        return suspendCancellableCoroutine { continuation ->
            if (uri == null || uri == Uri.EMPTY) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val target = CoroutineTarget(continuation)
            val picassoRq = transform(picasso.load(uri))

            // RequestCreator.into(Target) checks the memory cache first and otherwise enqueues the
            // request for this target.
            picassoRq.into(target)
            continuation.invokeOnCancellation {
                val cancel = { picasso.cancelRequest(target) }
                // Picasso's cancelRequest must run on the main thread, but this handler can run on
                // any thread, so calls from other threads are posted to the main looper.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    cancel()
                } else {
                    Handler(Looper.getMainLooper()).post { cancel() }
                }
            }
        }
    }
}
