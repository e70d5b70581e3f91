/*
 * Maps each way a viewer closed the player to its serialized string, and finds the reason from
 * that string again.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
enum class ClosedReason(val serializedValue: String) {
    CLOSE_BUTTON_TAPPED("closeButtonTapped"),
    NAV_BUTTON_TAPPED("backTapped"),
    GESTURE("swipedDown"),
    GESTURE_LAST("swipedFinalStory"),
    GESTURE_FIRST("swipedFirstStory"),
    COMPLETED_LAST("completedFinalPage"),
    SKIPPED_LAST("skippedFinalPage");

    companion object {
        /**
         * Case-sensitive scan of all constants, so an unknown string returns null instead of
         * throwing.
         */
        fun findBySerializedValue(serializedValue: String): ClosedReason? {
            return values().find { it.serializedValue == serializedValue }
        }
    }
}
