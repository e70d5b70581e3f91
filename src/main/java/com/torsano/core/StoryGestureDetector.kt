/*
 * Lets a GestureDetector be switched off, and turns the finger lift that ends a long press into a
 * close event: it clears the long-press flags on the listener and its gesture controller, emits
 * ReaderEvent.Closed, and keeps that lift from the base detector. Any other lift clears dragging
 * before being passed on.
 */
package com.torsano.core

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.torsano.pager.internal.GestureController
import com.torsano.pager.internal.ReaderEvent

/**
 * A wrapper for the gesture detector which in addition to observing gestures
 * also can produce the reader events as intended.
 */
internal class StoryGestureDetector(
    context: Context,
    val listener: GestureController.GestureListener,
) : GestureDetector(context, listener) {

    var enabled = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While disabled, touches count as consumed but never reach gesture detection.
        if (!enabled) {
            return true
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            if (listener.longPressed) {
                listener.gestureController.isLongPressed = false
                listener.longPressed = false
                listener.gestureController.gestureEvents.tryEmit(ReaderEvent.Closed.INSTANCE)
                return true
            }
            listener.gestureController.setDragging(false)
        }
        return super.onTouchEvent(ev)
    }

    init {
        setIsLongpressEnabled(true)
    }
}
