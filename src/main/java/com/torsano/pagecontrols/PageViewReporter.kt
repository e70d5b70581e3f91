/*
 * Tells viewer analytics that a page was bound, passing the page, its story, its tracking pixels
 * and the player.
 */
package com.torsano.pagecontrols

import com.torsano.ui.pager.pages.VideoViewModel

internal class PageViewReporter(private val viewModel: VideoViewModel) {
    fun report() {
        // If there is no player, Unit is passed in its place.
        val player = viewModel.storytellerPlayer.player ?: Unit
        viewModel.viewerAnalytics.onPageBound(
            viewModel.page,
            viewModel.story,
            viewModel.page.trackingPixels,
            player
        )
    }
}
