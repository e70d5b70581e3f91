package com.torsano.pager.internal

import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType
import com.torsano.ui.pager.StoryViewModel

/**
 * Decides whether the share button should be shown for the current page
 */
internal class ShareButtonCollector(private val viewModel : StoryViewModel) : suspend (Page, Boolean) -> Boolean {
    override suspend fun invoke(page: Page, isHidden: Boolean): Boolean {
        // All three must hold: not a quiz page, not hidden, and not an ad.
        return page.type != PageType.QUIZ && !isHidden && !viewModel.isAd
    }
}
