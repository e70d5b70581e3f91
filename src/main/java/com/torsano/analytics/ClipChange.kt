/*
 * A value describing a move from one clip to another, with both clips' positions.
 */
package com.torsano.analytics

import com.torsano.clips.Clip

internal data class ClipChange(
    val prev: Clip,
    val new: Clip,
    val prevIdx: Int,
    val newIdx: Int,
)
