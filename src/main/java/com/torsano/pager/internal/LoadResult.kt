/*
 * Models clip loading states: in progress, empty, loaded with clips and a current index, or failed
 * with an error.
 */
package com.torsano.pager.internal

import com.torsano.clips.Clip

sealed class LoadResult {
    object Loading : LoadResult()
    object Empty : LoadResult()

    internal data class Success(
        val feedTitle: String?,
        val feedTitleImageUrl: String?,
        internal val clips: List<Clip>,
        val currentCLipIndex: Int,
    ) : LoadResult()

    data class Error(val error: Throwable) : LoadResult()
}
