package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.pagetiming.elapsedOnPage

/**
 * Sends ad resume or pause tracking for the active page. Non-ad stories, an empty story and an
 * empty page send nothing.
 */
internal class TrackResumedAdCollector(private val model: StoryViewModel) : suspend (Boolean, Page) -> Unit {
  override suspend fun invoke(paused: Boolean, page: Page) {
    // A false combined flag reports a resume and a true one reports a pause. Both include the time
    // spent on the page so far.
    if (!paused) {
      val analytics = model.analytics.value
      val story = model.currentStory.story
      if (story != Story.EMPTY && page != Page.EMPTY && story.isAd) {
        analytics.adTracker.trackAdResumed(story, story.title, story.adId ?: "", page.type, elapsedOnPage(page, analytics.timeProvider.currentTime()),
          page.hasAction, page.swipeUpText, page.swipeUpUrl, analytics.trackingInfo.items.toList(), page.trackingPixels)
      }
    } else {
      val analytics = model.analytics.value
      val story = model.currentStory.story
      if (story != Story.EMPTY && page != Page.EMPTY && story.isAd) {
        analytics.adTracker.trackAdPaused(story, story.title, story.adId ?: "", page.type, elapsedOnPage(page, analytics.timeProvider.currentTime()),
          page.hasAction, page.swipeUpText, page.swipeUpUrl, analytics.trackingInfo.items.toList(), page.trackingPixels)
      }
    }
  }
}
