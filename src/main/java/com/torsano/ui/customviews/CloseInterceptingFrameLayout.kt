/*
 * Watches touches on their way to its children and takes over the gesture once a vertical scroll
 * moves downward. Each intercepted event goes to the gesture detector first. A downward onScroll
 * sets closeRequested during that same call. The intercept then clears the flag and returns true,
 * so the children get a cancel.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat

internal class CloseInterceptingFrameLayout : FrameLayout, GestureDetector.OnGestureListener {
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	private val gestureDetector = GestureDetectorCompat(context, this).apply {
		// With long press enabled, a held finger would stop the detector from reporting the
		// scrolls that follow.
		setIsLongpressEnabled(false)
	}

	private var closeRequested = false

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		gestureDetector.onTouchEvent(ev)
		if (closeRequested) {
			closeRequested = false
			return true
		}
		return false
	}

	override fun onDown(e: MotionEvent): Boolean {
		return true
	}

	override fun onShowPress(e: MotionEvent) = Unit

	override fun onSingleTapUp(e: MotionEvent): Boolean {
		return false
	}

	override fun onScroll(
		e1: MotionEvent,
		e2: MotionEvent,
		distanceX: Float,
		distanceY: Float
	): Boolean {
		// distanceY is the previous y minus the current y, so a negative value means the pointer
		// moved down.
		if (distanceY < 0) {
			closeRequested = true
		}
		return true
	}

	override fun onLongPress(e: MotionEvent) = Unit

	override fun onFling(
		e1: MotionEvent,
		e2: MotionEvent,
		velocityX: Float,
		velocityY: Float
	): Boolean {
		return false
	}
}
