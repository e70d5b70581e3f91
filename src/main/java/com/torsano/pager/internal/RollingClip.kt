package com.torsano.pager.internal

import com.torsano.clips.Clip

/**
 * Equality and hashing cover clip, positionInAdapter and isFake together.
 */
data class RollingClip(
        val clip: Clip,
        val positionInAdapter: Int,
        val isFake: Boolean
)
