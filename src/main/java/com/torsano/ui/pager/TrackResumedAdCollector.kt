package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.pagecontrols.resolveDuration

/**
 * Sends ad resume or pause tracking for the active page. Non-ad stories, an empty story and an
 * empty page send nothing.
 */
internal class TrackResumedAdCollector(private val model: StoryViewModel) : suspend (Boolean, Page) -> Unit {
  override suspend fun invoke(paused: Boolean, page: Page) {
    // A false combined flag reports a resume (RESUMED_AD_PAGE, the ad tracker's trackStoryVoted) and
    // a true one a pause (PAUSED_AD_PAGE, trackStoryCompleted). Both carry the page's duration, as
    // the ad quartile events do.
    if (!paused) {
      val analytics = model.scope.storyEventTracker()
      val story = model.currentStory.story
      if (story != Story.EMPTY && page != Page.EMPTY && story.isAd) {
        analytics.trackStoryVoted(story, story.title, story.adId ?: "", page.type, page.resolveDuration(null),
          page.hasAction, page.swipeUpText, page.swipeUpUrl, model.storyPagerViewModel.dataSource.categories, page.trackingPixels)
      }
    } else {
      val analytics = model.scope.storyEventTracker()
      val story = model.currentStory.story
      if (story != Story.EMPTY && page != Page.EMPTY && story.isAd) {
        analytics.trackStoryCompleted(story, story.title, story.adId ?: "", page.type, page.resolveDuration(null),
          page.hasAction, page.swipeUpText, page.swipeUpUrl, model.storyPagerViewModel.dataSource.categories, page.trackingPixels)
      }
    }
  }
}
