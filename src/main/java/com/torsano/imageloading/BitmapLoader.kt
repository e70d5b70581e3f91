package com.torsano.imageloading

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.torsano.picasso.c0
import com.torsano.picasso.f0
import com.torsano.picasso.s
import com.torsano.picasso.w
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal object BitmapLoader {
    /**
     * Returns null for a null or empty URI or a failed load. Cancelling the coroutine also cancels
     * the pending request.
     */
    suspend fun loadBitmap(
        picasso: s,
        uri: Uri?,
        transform: (rq: w) -> w
    ): Bitmap? {
        return suspendCancellableCoroutine { continuation ->
            if (uri == null || uri == Uri.EMPTY) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val target = CoroutineTarget(continuation)
            val picassoRq = transform(w(picasso, uri))

            val nanoTime = System.nanoTime()
            f0.a()
            val data = picassoRq.b_4
            if (data.a == null && data.b == 0) {
                // Nothing to load: only drop a pending request for this target
                picassoRq.a.a(target)
            } else {
                val request = picassoRq.b(nanoTime)
                val mainThreadKeyBuilder = f0.a
                val key = f0.b(request, mainThreadKeyBuilder)
                // The shared key builder is cleared after use so the next key starts empty.
                mainThreadKeyBuilder.setLength(0)
                val cachedBitmap = picassoRq.a.e(key)
                // A memory hit completes at once, after any earlier request for this target is
                // dropped.
                if (cachedBitmap != null) {
                    picassoRq.a.a(target)
                    target.b(cachedBitmap, s.e.MEMORY)
                } else {
                    val action = c0(
                        picassoRq.a, target, request,
                        key, picassoRq.f, picassoRq.e_3
                    )
                    picassoRq.a.d(action)
                }
            }
            // Cancellation runs on the main thread and is posted there when invoked from another
            // thread.
            continuation.invokeOnCancellation {
                val cancel = { picasso.a(target) }
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    cancel()
                } else {
                    Handler(Looper.getMainLooper()).post { cancel() }
                }
            }
        }
    }
}
