/*
 * Shows the current theme's liked or unliked clip icon, chosen by the flag, in the fragment
 * binding's thumbnail view.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment

internal class ClipLikeIconCollector(private val viewModel: ClipFragment) {

    suspend fun invoke(likeEnabled: Boolean) {
        // The !! throws if the binding is null, so this must run only while the fragment's view
        // exists.
        val binding = viewModel.binding!!
        val drawable = if (likeEnabled) {
            viewModel.currentTheme().ui.clips.likeButton.likedIcon
        } else {
            viewModel.currentTheme().ui.clips.likeButton.unlikedIcon
        }
        binding.thumbnail
            .setImageDrawable(drawable)
    }
}
