/*
 * Turns raw touch events on a view into gesture events emitted on gestureEvents: swipes, long
 * press and release, drag deltas and drag end, and left or right taps. handleTouch normalises each
 * event and feeds it to a StoryGestureDetector. The detector calls back into the inner
 * GestureListener, which classifies the gesture. Drag state is shared between the listener and
 * handleTouch through setDragging. When allowParentIntercept is set, setDragging also stops the
 * parent from intercepting touches for as long as a drag lasts.
 */
package com.torsano.pager.internal

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.calvodex.formulae.R
import com.torsano.core.StoryGestureDetector
import com.torsano.core.StoryGestureListener
import com.torsano.logging.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.math.abs

class GestureController(
    val view: View,
    private val allowParentIntercept: Boolean,
    private val logger: Logger
) {
    companion object {

        /**
         * Minimum fling speed, on the dominant axis only, for a fling to count as a swipe.
         */
        private const val PRESENTATION_VELOCITY_MINIMUM = 3.0 // cm/s

        /**
         * Vertical travel in pixels that a scroll must exceed before it can start a drag.
         */
        private const val HORIZONTAL_DIP: Float = 2.0f

        /**
         * A tap within 100 ms of the last emitted tap is dropped.
         */
        private const val MINIMUM_TAP_INTERVAL_MS = 100L
    }

    private val context: Context

    /**
     * Example: density 2.0 gives 160 * 2 / 2.54 ≈ 126 px per cm.
     */
    private val pixelsPerCm: Double

    internal var isLongPressed: Boolean = false
    internal var isDragging: Boolean = false
    private var isTouchActive: Boolean = false
    /**
     * tryEmit never suspends. With one slot and DROP_OLDEST, a slow collector sees only the newest
     * event. With no subscribers, emitted events are lost.
     */
    val gestureEvents = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Must run before gestureDetector's initializer below, which reads context.
     */
    init {
        context = view.context
        val density = context.resources.displayMetrics.density
        // 160 dpi baseline, 2.54 cm per inch
        pixelsPerCm = 160 * density / 2.54
    }

    /** The detector's listener; StoryGestureDetector reaches this controller through it. */
    internal inner class GestureListener : StoryGestureListener() {
        val gestureController: GestureController get() = this@GestureController

        var lastTapTime = 0L

        /**
         * Each new gesture starts undragged; a drag still active from an earlier gesture ends here
         * with a ScrollEnd.
         */
        override fun onDown(e: MotionEvent): Boolean {
            setDragging(false)
            return true
        }

        // velocity x,y in px/s
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            logger.info("onFling vX =$velocityX  vY =$velocityY [px/s]", "GestureController")

            fun classifySwipe(
                velocityX: Double,
                velocityY: Double
            ): GestureEvent? {
                // When both speeds are equal in size, the fling counts as horizontal.
                val isVertical = abs(velocityX) < abs(velocityY)

                // Normalise the velocity from pixels to cm
                val v0 = velocityX / pixelsPerCm
                val v1 = velocityY / pixelsPerCm

                val meetsVelocityMinimum =
                    if (isVertical) {
                        abs(v1) >= PRESENTATION_VELOCITY_MINIMUM
                    } else {
                        abs(v0) >= PRESENTATION_VELOCITY_MINIMUM
                    }
                logger.info(
                    "classifySwipe vertical=$isVertical vel=(${v0},${v1})[cm/s]  " +
                            "meetsVelocityMinimum=$meetsVelocityMinimum", "GestureController"
                )

                // Example at about 126 px/cm: vX = 100, vY = -500 px/s is vertical, and -500 / 126
                // ≈ -3.97 cm/s meets the 3.0 minimum, so it gives SwipeEvent(3). A zero speed on
                // the dominant axis would count as positive, but it always fails the minimum.
                val swipeEvent =
                    if (meetsVelocityMinimum) {
                        if (isVertical) {
                            if (velocityY >= 0) {
                                GestureEvent.SwipeEvent(4) // down
                            } else {
                                GestureEvent.SwipeEvent(3) // up
                            }
                        } else {
                            if (velocityX >= 0) {
                                GestureEvent.SwipeEvent(2) // right
                            } else {
                                GestureEvent.SwipeEvent(1) // left
                            }
                        }
                    } else {
                        null
                    }
                return swipeEvent
            }
            // A fling below the minimum emits nothing and returns false.
            val gesture =
                classifySwipe(velocityX.toDouble(), velocityY.toDouble())
                    ?: return false

            logger.info("onFling gesture event $gesture", "GestureController")
            gestureEvents.tryEmit(gesture)

            return true
        }

        override fun onLongPress(e: MotionEvent) {
            longPressed = true
            // isLongPressed stays set until a cancel in handleTouch clears it and emits
            // ReleaseEvent.
            isLongPressed = true
            // Emit press event
            gestureEvents.tryEmit(GestureEvent.LongPressEvent)
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Offsets are measured from the start of the gesture (e1), not from the previous
            // scroll step, so each ScrollDelta carries the total travel.
            val turnX: Float = e2.rawX - e1.rawX
            val turnY: Float = e2.rawY - e1.rawY
            val isVertical: Boolean =
                abs(turnY) > abs(turnX) && abs(turnY) > HORIZONTAL_DIP
            val isCancelDown = turnY > 0

            val deltaY_cm = turnY / pixelsPerCm
            // A drag starts only on downward travel that dominates and exceeds 2 px. Once started,
            // deltas keep flowing even if the finger moves back up, until setDragging(false).
            // Example: start y = 100, now y = 140, x moved 10 px, so the drag starts and
            // ScrollDelta(40f) is emitted.
            if (isVertical && isCancelDown) {
                setDragging(true)
            }
            if (isDragging) {
                gestureEvents.tryEmit(ScrollEvent.ScrollDelta(turnY))
            }
            logger.info("onScroll handled $isDragging vertical=$isVertical delta[cm] = $deltaY_cm", "GestureController")
            return isDragging
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {

            val tapTime = System.currentTimeMillis()
            // lastTapTime starts at 0, and handleTouch resets it on cancel, so the first tap after
            // either always passes.
            val passedInterval = (tapTime - lastTapTime) > MINIMUM_TAP_INTERVAL_MS

            val tapX = e.rawX
            val threshold: Float =
                getScaledClickThreshold(context.resources.displayMetrics.widthPixels.toFloat())
            // rawX is a screen coordinate, compared with a threshold scaled from the screen width.
            val isLeft = (tapX <= threshold)

            if (passedInterval) {
                lastTapTime = tapTime
                gestureEvents.tryEmit(GestureEvent.TapEvent(isLeft))
            }
            return true
        }

        /**
         * Returns a pixel x threshold: the left-edge fraction multiplied by the width passed in,
         * which the caller sets to the screen width.
         */
        private fun getScaledClickThreshold(viewWidth: Float): Float {
            // Fraction of the width that counts as a tap on the left edge
            val storyLeftEdgeClickThreshold: Float
            // Example on a tablet: screen 2000 px, view 1200 px gives (0.5 * 800 + 0.2 * 1200) /
            // 2000 = 0.32. The threshold is then 640 px: the 400 px side margin plus 20% of the
            // view.
            if (context.resources.getBoolean(R.bool.storyteller_isTablet)) {
                // The tablet layout doesn't cover the entire screen width, so
                // convert the threshold into a fraction of the screen width
                storyLeftEdgeClickThreshold =
                    (0.5f * (context.resources.displayMetrics.widthPixels - view.measuredWidth) +
                            0.2f * view.measuredWidth) / context.resources.displayMetrics.widthPixels
            } else {
                // Simply use the value from the storyLeftEdgeClickThreshold as is
                val typedValue = TypedValue()
                // Reads the dimension resource as a raw float fraction, without converting units.
                context.resources.getValue(
                    R.dimen.storyteller_story_left_edge_clickThreshold,
                    typedValue,
                    true
                )
                storyLeftEdgeClickThreshold = typedValue.float
            }

            return storyLeftEdgeClickThreshold * viewWidth
        }
    }
    private val gestureListener = GestureListener()
    private val gestureDetector = StoryGestureDetector(context, gestureListener)

    //           Touch event handling
    // ----------------------------------------------

    fun handleTouch(motionEvent: MotionEvent): Boolean {
        // A move that arrives with no active touch is rewritten in place as a down, so the
        // detector always sees a gesture start.
        if (!isTouchActive && motionEvent.action == MotionEvent.ACTION_MOVE) {
            motionEvent.action = MotionEvent.ACTION_DOWN
        }
        isTouchActive = isTouchActive || motionEvent.action == MotionEvent.ACTION_DOWN

        // Up and cancel both end the touch and let the parent intercept again. Only cancel resets
        // drag and long-press state; after an up, the drag is cleared by the next onDown.
        if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            isTouchActive = false

            if (allowParentIntercept) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
            // Cancel Long-Press operations
            if (isLongPressed) {
                isLongPressed = false
                // A release is emitted only if a long press was in progress.
                gestureEvents.tryEmit(GestureEvent.ReleaseEvent)
            }
            gestureListener.longPressed = false
            // Reset tap state
            gestureListener.lastTapTime= 0L
            // Reset drag state
            setDragging(false)
            // Reset long-press pressed state
            isLongPressed = false
        }

        val handled = gestureDetector.onTouchEvent(motionEvent)
        // Up and cancel always report unhandled, whatever the detector returned.
        return when (motionEvent.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
                false
            else -> handled
        }
    }

    /**
     * Only transitions do anything, so repeated calls with the same value are no-ops. Going from
     * dragging to not dragging emits ScrollEnd.
     */
    fun setDragging(isDragging: Boolean) {
        val wasDragging = this.isDragging

        if (!wasDragging && isDragging) {
            if (allowParentIntercept) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        if (wasDragging && !isDragging) {
            gestureEvents.tryEmit(ScrollEvent.ScrollEnd)
            if (allowParentIntercept) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        this.isDragging = isDragging
    }
}
