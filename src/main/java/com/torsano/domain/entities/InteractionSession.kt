/*
 * Pairs a total duration with a page count, and EMPTY is the all-zero value, a static field for
 * Java callers.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
internal data class InteractionSession(
    val totalDuration: Float,
    val pageCount: Int
) {
    @Keep
    companion object {
        @JvmField
        internal val EMPTY = InteractionSession(0f, 0)
    }
}
