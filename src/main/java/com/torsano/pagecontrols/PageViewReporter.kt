package com.torsano.pagecontrols

import com.torsano.ui.pager.pages.VideoViewModel

internal class PageViewReporter(private val viewModel: VideoViewModel) {
    fun report() {
        // Falls back to Unit when there is no player, so the page is still reported.
        val player = viewModel.storytellerPlayer3.player ?: Unit
        viewModel.viewerAnalytics.onPageBound(
            page = viewModel.page,
            story = viewModel.story,
            trackingPixels = viewModel.dataSource.trackingPixels,
            player = player
        )
    }
}
