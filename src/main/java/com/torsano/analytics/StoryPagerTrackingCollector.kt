/*
 * Turns each (previous, current) page-open transition from the story pager into analytics calls on
 * the StoryViewTracker. emit compares story and page indexes to decide the direction of the move
 * and reports how the previous page was left. When the story changed, it then reports how the
 * previous story was left and a story view for the current one, and it ends with a page view. Ad
 * stories skip story-view events and report their page views through the ad analytics instead.
 */
package com.torsano.analytics

import com.torsano.domain.entities.OpenedReason
import com.torsano.pagecontrols.PageDurations

internal class StoryPagerTrackingCollector(
    private val tracker: StoryViewTracker,
) {

    internal suspend fun emit(pair: Pair<PageOpenState, PageOpenState>) {
        val (prev, current) = pair

        val imagePager = tracker
        val sameStory = prev.story == current.story
        val storyIndex = imagePager.storiesState.storyIndex(current.story)
        val prevStoryIndex = imagePager.storiesState.storyIndex(prev.story)
        // True only when the story changed to a lower index, for example from story 3 back to
        // story 1.
        val trackPreviousStory = storyIndex < prevStoryIndex && !sameStory
        val pageIndex = imagePager.storiesState.pageIndex(current.page)
        val prevPageIndex = imagePager.storiesState.pageIndex(prev.page)

        // Moved back a page, or back to an earlier story
        val isNewStory = pageIndex < prevPageIndex || trackPreviousStory
        // The tracker's page counter is bumped on every transition, whatever the reason.
        imagePager.pageIndex++
        when (current.reason) {
            OpenedReason.STORY_NAVIGATION -> imagePager.trackPageLeftByStoryNavigation(prev)
            // A tap that went backwards counts as a previous-page move; any other tap counts as a
            // next-page move and also calls onNextPage. Reasons other than these two record no
            // page-left event.
            OpenedReason.TAP -> if (isNewStory) {
                imagePager.trackMovedToPreviousPage(prev)
            } else {
                imagePager.trackMovedToNextPage(prev)
                imagePager.onNextPage()
            }
            else -> {}
        }
        if (!sameStory) {
            when (current.reason) {
                OpenedReason.STORY_NAVIGATION -> imagePager.trackStoryLeftByStoryNavigation(prev)
                // Tap and automatic playback share the direction check; a story change with any
                // other reason records no story-left event but still records the new story's view.
                OpenedReason.TAP, OpenedReason.AUTOMATIC_PLAYBACK -> if (trackPreviousStory) {
                    imagePager.trackMovedToPreviousStory(prev)
                } else {
                    imagePager.trackMovedToNextStory(prev)
                }
                else -> {}
            }
            trackStoryViewing(current)
        }

        // Runs after any story view, so a new story is reported before its first page.
        trackPageViewing(current)
    }

    private fun trackStoryViewing(pageState: PageOpenState) {
        val imagePager = tracker

        val story = pageState.story
        val page = pageState.page
        val reason = pageState.reason

        if (!story.isAd) {
            imagePager.analytics.trackStoryViewing(
                story = story,
                startIndex = imagePager.storiesState.storyIndex(story),
                endIndex = imagePager.storiesState.storyEndIndex(story),
                page = page,
                pageIndex = imagePager.storiesState.pageIndex(page = page),
                openedReason = reason,
                playbackMode = imagePager.playbackMode,
                pageFlow = imagePager.pageFlow.pages.toList()
            )
        }
    }

    private fun trackPageViewing(pageState: PageOpenState) {
        val imagePager = tracker

        val story = pageState.story
        val page = pageState.page
        val reason = pageState.reason

        if (!story.isAd) {
            imagePager.analytics.trackPageViewing(
                story = story,
                index = imagePager.storiesState.storyIndex(currentStory = story),
                page = page,
                pageIndex = imagePager.storiesState.pageIndex(page = page),
                openedReason = reason,
                pages = imagePager.pageFlow.pages.toList(),
                playbackMode = imagePager.playbackMode
            )
        } else {
            // Ad pages go to the ad analytics with a duration resolved from the page and the
            // collector's default. The view comes from viewsByAdId, keyed by the story's adId.
            imagePager.adAnalytics.trackAdPageViewing(
                story = story,
                title = story.title,
                adId = story.adId,
                type = page.type,
                openedReason = reason,
                view = imagePager.viewsByAdId[story.adId],
                duration = PageDurations.resolveDuration(page, imagePager.storyCollector.defaultPageDuration()),
                hasAction = page.hasAction,
                actionText = page.swipeUpText,
                actionLinkUrl = page.swipeUpUrl,
                pages = imagePager.pageFlow.pages.toList(),
                trackingPixels = page.trackingPixels
            )
        }
    }
}
