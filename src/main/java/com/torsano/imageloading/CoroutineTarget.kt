/*
 * Picasso Target that turns one load result into a resume of its continuation: the bitmap on
 * success, null on failure.
 */
package com.torsano.imageloading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CoroutineTarget(val continuation: CancellableContinuation<Bitmap?>): Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
        continuation.resume(bitmap)
    }

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        // An error or placeholder drawable on the request is rejected with an exception, since
        // this target has nothing to show it on.
        if (errorDrawable != null) throw IllegalStateException("Coroutined picasso target cannot handle side effects like setting error/preload drawables")
        continuation.resume(null)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        if (placeHolderDrawable != null) throw IllegalStateException("Coroutined picasso target cannot handle side effects like setting error/preload drawables")
    }
}
