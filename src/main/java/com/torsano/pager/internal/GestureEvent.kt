package com.torsano.pager.internal

/**
 * Gestures GestureController recognises on a story or clip page (emitted on its gestureEvents).
 */
sealed class GestureEvent {
    /** A single tap; [nearLeftEdge] when it lands within the left-edge click threshold. */
    data class TapEvent(val nearLeftEdge: Boolean) : GestureEvent()

    /** A fling fast enough to count as a swipe; [direction] is one of [SwipeDirection]. */
    data class SwipeEvent(val direction: Int) : GestureEvent()

    object LongPressEvent : GestureEvent()

    /** The end of a long press (touch cancelled while long-pressed). */
    object ReleaseEvent : GestureEvent()
}

/**
 * A downward drag of the page: [ScrollDelta] carries the offset from the drag's first touch,
 * [ScrollEnd] comes once when the drag stops.
 */
sealed class ScrollEvent : GestureEvent() {
    data class ScrollDelta(val distance: Float) : ScrollEvent()

    object ScrollEnd : ScrollEvent()
}

/** Directions of [GestureEvent.SwipeEvent], as GestureController numbers them. */
object SwipeDirection {
    const val LEFT = 1
    const val RIGHT = 2
    const val UP = 3
    const val DOWN = 4
}
