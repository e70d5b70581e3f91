/*
 * Records which story and page were opened and why, as the value that StartTrackingCollector
 * writes into the tracker's pageFlow; equality and hashing use only story, page and reason.
 */
package com.torsano.analytics

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

internal class PageOpenState(story: Story, page: Page, reason: OpenedReason) {
    val story: Story = story
    val page: Page = page
    val reason: OpenedReason = reason

    /**
     * True when either the story or the page is its EMPTY placeholder; it is computed once, at
     * construction.
     */
    val isEmptyState: Boolean = story == Story.EMPTY || page == Page.EMPTY

    /** Set once its close was tracked (StoryViewTracker.trackClosed); not part of equality. */
    var isClosed: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PageOpenState

        if (story != other.story) return false
        if (page != other.page) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = story.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        // Page numbers are 1-based, so a page not found in story.pages gives indexOf -1 and prints
        // as #0.
        return "${story.title}; page #${story.pages.indexOf(page) + 1}; $reason"
    }
}
