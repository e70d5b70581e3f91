/*
 * Base gesture listener that holds a writable long-press flag and ignores show-press callbacks.
 */
package com.torsano.core

import android.view.GestureDetector
import android.view.MotionEvent

internal abstract class StoryGestureListener : GestureDetector.OnGestureListener {

    var longPressed = false

    override fun onShowPress(event: MotionEvent) = Unit
}
