/*
 * The like count, its display text, and the liked flag for one clip id.
 */
package com.torsano.clips

internal data class ClipLike(
    val id: String,
    val likeCount: Int,
    val likeCountText: String,
    val didLike: Boolean,
)
