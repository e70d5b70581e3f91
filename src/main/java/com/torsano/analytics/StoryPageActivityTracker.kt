/*
 * Converts story page and clip player callbacks into UserActivity records tagged with a playback
 * event type. Each story page callback reads the same identifying values from the story and page:
 * id, title, page id, page type value and duration. It adds the values that belong to that
 * callback, then hands the record to the inherited sendUserActivity. Position-based callbacks also
 * fill storyIndex and a 1-based pageName through the companion's pageNumber. Binding callbacks
 * instead carry the player object and two category lists.
 */
package com.torsano.analytics

import com.torsano.activity.ActivityTracker
import com.torsano.clips.Clip
import com.torsano.core.StoryEvents
import com.torsano.domain.entities.CategoryDetail
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.UserActivity.EventType.VIDEO_BUFFERING
import com.torsano.domain.entities.UserActivity.EventType.VIDEO_BUFFERING_END
import com.torsano.domain.entities.UserActivity.EventType.VIDEO_CURRENT_PLAYER_CHANGED
import com.torsano.domain.entities.UserActivity.EventType.VIDEO_READY
import com.torsano.domain.entities.UserActivity.EventType.VIDEO_STARTED
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.google.android.exoplayer2.ExoPlayer
import com.torsano.interactions.ActivityUploader
import com.torsano.preferences.SessionController

/**
 * Turns story page and clip player callbacks into UserActivity records.
 */
internal class StoryPageActivityTracker(
    preferenceService: SessionController,
    delegate: StoryEvents,
    interactionService: ActivityTracker,
    interactionsDaemonController: ActivityUploader,
) : BaseAnalyticsTracker(
    preferenceService,
    delegate,
    interactionService,
    interactionsDaemonController
), StoryPageListener {
    /**
     * segmentNumber goes into storyIndex, and pageName gets the page's 1-based position rather
     * than a name. For a story whose pages are [a, b, c], changing to b gives pageName 2.
     */
    override fun onStoryPageChanged(
        story: Story,
        segmentNumber: Int,
        page: Page,
        elapsedTime: Long,
        isRunning: Boolean,
    ) {
        // A page change is reported as VIDEO_BUFFERING_END, with isRunning in isBuffering and the
        // elapsed milliseconds in timeSpent.
        sendUserActivity(
            UserActivity(
                type = VIDEO_BUFFERING_END,
                storyId = story.id,
                storyIndex = segmentNumber,
                storyTitle = story.title,
                pageId = page.id,
                pageNo = page.type.value,
                pageName = story.pageNumber(page),
                videoDuration = page.duration,
                isBuffering = isRunning,
                timeSpent = elapsedTime,
            )
        )
    }

    /**
     * Carries only the identifying fields, with no buffering flag or elapsed time, unlike
     * onStoryPageChanged.
     */
    override fun onStoryPageSelected(
        story: Story,
        segmentNumber: Int,
        page: Page
    ) {
        // Selection is reported as VIDEO_STARTED.
        sendUserActivity(
            UserActivity(
                type = VIDEO_STARTED,
                storyId = story.id,
                storyIndex = segmentNumber,
                storyTitle = story.title,
                pageId = page.id,
                pageNo = page.type.value,
                pageName = story.pageNumber(page),
                videoDuration = page.duration,
            ),
        )
    }

    /**
     * Sets no storyIndex or pageName. The story's own categories are each wrapped in
     * CategoryDetail, and the caller's list goes separately into playerCategories. A null list
     * stays null. Otherwise toList stores a copy, so later edits to the caller's list do not reach
     * the record.
     */
    override fun onPageBound(page: Page, story: Story, categories: List<Any>?, player: Any) {
        sendUserActivity(
            UserActivity(
                type = VIDEO_CURRENT_PLAYER_CHANGED,
                storyId = story.id,
                storyTitle = story.title,
                pageId = page.id,
                pageNo = page.type.value,
                videoDuration = page.duration,
                categories = story.categories.map { CategoryDetail(it) },
                player = player,
                playerCategories = categories?.toList()
            )
        )
    }

    /**
     * Becoming visible is reported as VIDEO_BUFFERING.
     */
    override fun onPageVisible(story: Story, segmentNumber: Int, page: Page, isBuffering: Boolean) {
        // The caller's buffering flag is passed through unchanged, and no elapsed time is
        // recorded.
        sendUserActivity(
            UserActivity(
                type = VIDEO_BUFFERING,
                storyId = story.id,
                storyIndex = segmentNumber,
                storyTitle = story.title,
                pageId = page.id,
                pageNo = page.type.value,
                pageName = story.pageNumber(page),
                videoDuration = page.duration,
                isBuffering = isBuffering
            ),
        )
    }

    /**
     * Sends the same payload as onPageBound.
     */
    override fun onPageUpdated(page: Page, story: Story, categories: List<Any>?, player: Any) {
        // Any field change here needs the same change in onPageBound, so both
        // VIDEO_CURRENT_PLAYER_CHANGED records keep one shape.
        sendUserActivity(
            UserActivity(
                type = VIDEO_CURRENT_PLAYER_CHANGED,
                storyId = story.id,
                storyTitle = story.title,
                pageId = page.id,
                pageNo = page.type.value,
                videoDuration = page.duration,
                categories = story.categories.map { CategoryDetail(it) },
                player = player,
                playerCategories = categories?.toList()
            ),
        )
    }

    /**
     * Hiding a page is reported as VIDEO_READY.
     */
    override fun onPageHidden(story: Story,segmentNumber: Int, page: Page) {
        // Only identifying and position fields are sent; there is no buffering flag or time spent.
        sendUserActivity(
            UserActivity(
                type = VIDEO_READY,
                storyId = story.id,
                storyIndex = segmentNumber,
                storyTitle = story.title,
                pageId = page.id,
                pageNo = page.type.value,
                pageName = story.pageNumber(page),
                videoDuration = page.duration
            )
        )
    }

    /**
     * Fills clip fields in place of story and page fields, so these records have no story id, page
     * id or page position.
     */
    override fun onPlayerAttached(clip: Clip, player: ExoPlayer) {
        // copy replaces only userId; every other field keeps the value set in the constructor
        // call.
        val activity = UserActivity(
            type = VIDEO_CURRENT_PLAYER_CHANGED,
            clipId = clip.id,
            clipTitle = clip.title,
            videoDuration = clip.duration,
            player = player,
            categories = clip.clipCategories.map { CategoryDetail(it) }
        ).copy(
            userId = preferenceService.userId,
        )
        // Recorded straight on the delegate rather than through sendUserActivity. The userId is
        // copied in here from preferences.
        delegate.recordUserActivity(activity)
    }

    /**
     * pageNumber is indexOf plus one, found by equality over story.pages. The first page gives 1,
     * and a page missing from the list gives -1 + 1 = 0.
     */
    companion object {
        /**
         * Exposes the extension as a static method for Java callers, taking the story as its first
         * argument.
         */
        @JvmStatic
        fun Story.pageNumber(page: Page) = pages.indexOf(page) + 1
    }
}
