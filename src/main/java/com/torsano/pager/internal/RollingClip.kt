/*
 * Pairs a clip with its position in the adapter and an isFake flag.
 */
package com.torsano.pager.internal

import com.torsano.clips.Clip

internal data class RollingClip(
        internal val clip: Clip,
        val positionInAdapter: Int,
        val isFake: Boolean
)
