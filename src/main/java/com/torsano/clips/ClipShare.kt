/*
 * The share count and its display text for one clip id.
 */
package com.torsano.clips

internal data class ClipShare(
    val id: String,
    val shareCount: Int,
    val shareCountText: String,
)
