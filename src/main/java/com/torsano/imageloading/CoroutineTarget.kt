package com.torsano.imageloading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.torsano.picasso.b0
import com.torsano.picasso.s
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine once: with the bitmap on success, and with null on failure.
 */
internal class CoroutineTarget(val continuation: CancellableContinuation<Bitmap?>): b0 {
    override fun b(bitmap: Bitmap?, from: s.e) {
        continuation.resume(bitmap)
    }

    override fun a(e: Exception, errorDrawable: Drawable?) {
        // Error drawables are rejected rather than silently dropped.
        if (errorDrawable != null) throw IllegalStateException("Coroutined picasso target cannot handle side effects like setting error/preload drawables")
        continuation.resume(null)
    }
}
