/*
 * Turns each page or story event callback into one UserActivity record and hands it to
 * sendUserActivity, which is inherited from BaseAnalyticsTracker. Every method follows the same
 * path: it copies the story id, position and title and the page id, type value and position, fills
 * the category from findCategory and categoryNames, adds the fields that belong to that event, and
 * sends the record. Nothing is stored between calls, so each callback is independent and produces
 * exactly one record. Any state or upload behaviour lives in the base class and the collaborators
 * it receives.
 */
package com.torsano.analytics

import com.torsano.activity.ActivityTracker
import com.torsano.category.findCategory
import com.torsano.core.StoryEvents
import com.torsano.domain.entities.CategoryDetail
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.interactions.ActivityUploader
import com.torsano.preferences.SessionController
import com.torsano.remote.dtos.ReadStatus

/**
 * Keeps none of its own state; all four collaborators go straight to BaseAnalyticsTracker
 * unchanged. Adding an event means overriding the matching PageEventTracker method and building a
 * UserActivity in the same shape as the others.
 */
internal class UserActivityTracker(
    preferenceService: SessionController,
    delegate: StoryEvents,
    interactionService: ActivityTracker,
    interactionsDaemonController: ActivityUploader
) : BaseAnalyticsTracker(preferenceService, delegate, interactionService, interactionsDaemonController),
    PageEventTracker {

    /**
     * The only method here that records read status, opened reason and the full category list
     * together.
     */
    override fun trackStoryOpened(currentStory: Story, currentIndex: Int, read: Boolean, currentPage: Page, currentPageIdx: Int, reason: OpenedReason, playMode: StoryPlaybackMode, categoryIdFilter: List<String>?) {
        // readStatus is derived from the boolean: read = true stores ReadStatus.READ.value, false
        // stores ReadStatus.UNREAD.value. categories maps every story category to its own
        // CategoryDetail, so a story with three categories yields three details and an empty list
        // yields an empty list. The opened reason is stored through its serializedValue rather
        // than the enum itself.
        val attributes = UserActivity(
            eventType = UserActivity.EventType.OPENED_STORY,
            storyId = currentStory.id,
            storyIndex = currentIndex,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            openedReason = reason.serializedValue,
            playMode = playMode.mode,
            pageCount = currentStory.pageCount,
            readStatus = (if (read) ReadStatus.READ else ReadStatus.UNREAD).value,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames,
            categories = currentStory.categories.map { CategoryDetail(it) }
        )
        // Building the record has no side effects; this call is the single point where the event
        // leaves this class.
        sendUserActivity(attributes)
    }

    /**
     * Besides the shared fields, this copies the page's action data: hasAction, swipeUpText as the
     * button title and swipeUpUrl as the button URL, plus the play mode string and page count.
     * Opened reason and read status are left to the UserActivity defaults.
     */
    override fun trackPageViewed(currentStory: Story, currentIndex: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.ACTION_BUTTON_TAPPED,
            storyId = currentStory.id,
            storyIndex = currentIndex,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            hasAction = currentPage.hasAction,
            actionButtonTitle = currentPage.swipeUpText,
            actionButtonUrl = currentPage.swipeUpUrl,
            playMode = playMode.mode,
            pageCount = currentStory.pageCount,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames
        )
        // One record per call; repeated calls for the same page send repeated records, since
        // nothing here checks for duplicates.
        sendUserActivity(attributes)
    }

    /**
     * Takes no StoryPlaybackMode, and its category list is used as the filter passed to
     * findCategory, the same way the other methods use categoryIdFilter. tapCause is stored as the
     * record's trigger.
     */
    override fun trackPageTapped(currentStory: Story, currentIndex: Int, currentPage: Page, currentPageIdx: Int, tapCause: String?, tapCauseUrl: String?, category: List<String>?) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.SHARE_SUCCESS,
            storyId = currentStory.id,
            storyIndex = currentIndex,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            pageCount = currentStory.pageCount,
            playMode = tapCauseUrl,
            trigger = tapCause,
            category = currentStory.findCategory(category),
            categoryNames = currentStory.categoryNames
        )
        sendUserActivity(attributes)
    }

    /**
     * Carries only the shared fields plus play mode and page count. No page-specific extras such
     * as duration or action data are added.
     */
    override fun trackPageStarted(currentStory: Story, currentIndex: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.SHARE_BUTTON_TAPPED,
            storyId = currentStory.id,
            storyIndex = currentIndex,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            playMode = playMode.mode,
            pageCount = currentStory.pageCount,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames
        )
        sendUserActivity(attributes)
    }

    /**
     * The prompt string is stored as answerValue. No play mode or page count is passed, so those
     * fields take whatever defaults the UserActivity constructor declares.
     */
    override fun trackPageInput(currentStory: Story, currentIndex: Int, currentPage: Page, currentPageIdx: Int, prompt: String, categoryIdFilter: List<String>?) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.VOTED_POLL,
            storyId = currentStory.id,
            storyIndex = currentIndex,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            answerValue = prompt,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames
        )
        sendUserActivity(attributes)
    }

    /**
     * Unlike its siblings this adds the page's own duration, read from the Page at the moment of
     * the call.
     */
    override fun trackPageLoaded(currentStory: Story, currentIndex: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.COMPLETED_PAGE,
            storyId = currentStory.id,
            storyIndex = currentIndex,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            playMode = playMode.mode,
            duration = currentPage.duration,
            pageCount = currentStory.pageCount,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames
        )
        sendUserActivity(attributes)
    }

    /**
     * Builds the same set of fields as trackPageVisible; the two records differ only in eventType.
     */
    override fun trackPageScrolled(currentStory: Story, currentIdx: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.COMPLETED_STORY,
            storyId = currentStory.id,
            storyIndex = currentIdx,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            playMode = playMode.mode,
            pageCount = currentStory.pageCount,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames
        )
        sendUserActivity(attributes)
    }

    /**
     * Shared fields plus play mode and page count; nothing from the page beyond id, type and
     * position is included.
     */
    override fun trackPageVisible(currentStory: Story, currentIdx: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.SKIPPED_STORY,
            storyId = currentStory.id,
            storyIndex = currentIdx,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            playMode = playMode.mode,
            pageCount = currentStory.pageCount,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames
        )
        sendUserActivity(attributes)
    }

    /**
     * Passes the quiz strings into the quiz fields of the record, with questionId stored as
     * quizQuestionId. No page count is set here, so it falls back to the constructor default.
     */
    override fun trackPageQuizAnswer(currentStory: Story, currentIdx: Int, currentPage: Page, currentPageIdx: Int, questionId: String, answerIndex: String, questionText: String, followUptext: String, userSelection: String, categoryIdFilter: List<String>?) {
        val attributes = UserActivity(
            eventType = UserActivity.EventType.QUIZ_QUESTION_ANSWER,
            storyId = currentStory.id,
            storyIndex = currentIdx,
            storyTitle = currentStory.title,
            pageId = currentPage.id,
            pageType = currentPage.type.value,
            pageIndex = currentPageIdx,
            playMode = userSelection,
            quizQuestionId = questionId,
            quizAnswer = questionText,
            quizQuestion = answerIndex,
            quizAnswerId = followUptext,
            category = currentStory.findCategory(categoryIdFilter),
            categoryNames = currentStory.categoryNames
        )
        sendUserActivity(attributes)
    }

    /**
     * Builds the record inline inside the send call. The fields match trackPageStarted, apart from
     * the event type.
     */
    override fun trackPageEnded(currentStory: Story, currentIdx: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.PREVIOUS_PAGE,
                storyId = currentStory.id,
                storyIndex = currentIdx,
                storyTitle = currentStory.title,
                pageId = currentPage.id,
                pageType = currentPage.type.value,
                pageIndex = currentPageIdx,
                playMode = playMode.mode,
                pageCount = currentStory.pageCount,
                category = currentStory.findCategory(categoryIdFilter),
                categoryNames = currentStory.categoryNames
            )
        )
    }

    /**
     * The closed reason is stored through serializedValue, and the position and percent values
     * from the caller are carried into the record's progress fields without being checked or
     * rescaled.
     */
    override fun trackPageProgress(
        currentStory: Story,
        currentIdx: Int,
        currentPage: Page,
        currentPageIdx: Int,
        position: Int,
        percentSeen: Float,
        reason: ClosedReason,
        playMode: StoryPlaybackMode,
        categoryIdFilter: List<String>?
    ) {
        // The trailing comma after the last named argument is allowed by Kotlin and has no effect.
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.DISMISSED_STORY,
                storyId = currentStory.id,
                storyIndex = currentIdx,
                storyTitle = currentStory.title,
                pageId = currentPage.id,
                pageType = currentPage.type.value,
                pageIndex = currentPageIdx,
                closedReason = reason.serializedValue,
                playMode = playMode.mode,
                pageCount = currentStory.pageCount,
                category = currentStory.findCategory(categoryIdFilter),
                categoryNames = currentStory.categoryNames,
                percentSeen = position,
                percentComplete = percentSeen,
            )
        )
    }

    /**
     * Same shape as trackPageEnded: shared fields, play mode and page count.
     */
    override fun trackPageSkipped(currentStory: Story, currentIdx: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.PREVIOUS_STORY,
                storyId = currentStory.id,
                storyIndex = currentIdx,
                storyTitle = currentStory.title,
                pageId = currentPage.id,
                pageType = currentPage.type.value,
                pageIndex = currentPageIdx,
                playMode = playMode.mode,
                pageCount = currentStory.pageCount,
                category = currentStory.findCategory(categoryIdFilter),
                categoryNames = currentStory.categoryNames
            )
        )
    }

    /**
     * pageId is written before storyTitle here, but the arguments are named, so their order has no
     * effect on the record.
     */
    override fun trackPageReplayed(currentStory: Story, currentIdx: Int, currentPage: Page, currentPageIdx: Int, categoryIdFilter: List<String>?, playMode: StoryPlaybackMode) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.SKIPPED_PAGE,
                storyId = currentStory.id,
                storyIndex = currentIdx,
                pageId = currentPage.id,
                storyTitle = currentStory.title,
                pageType = currentPage.type.value,
                pageIndex = currentPageIdx,
                playMode = playMode.mode,
                pageCount = currentStory.pageCount,
                category = currentStory.findCategory(categoryIdFilter),
                categoryNames = currentStory.categoryNames
            )
        )
    }

    /**
     * percentageAnswered is nullable and is passed through as given, so a null from the caller
     * stays null in the record. questionId becomes quizQuestionId, and quizQuestion and quizAnswer
     * keep their names.
     */
    override fun trackPageSwipe(
        currentStory: Story,
        currentIdx: Int,
        currentPage: Page,
        currentPageIdx: Int,
        questionId: String,
        quizQuestion: String,
        quizAnswer: String,
        percentageAnswered: Int?,
        quizAnswerId: String,
        categoryIdFilter: List<String>?
    ) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.QUIZ_COMPLETED,
                storyId = currentStory.id,
                storyIndex = currentIdx,
                storyTitle = currentStory.title,
                pageId = currentPage.id,
                pageType = currentPage.type.value,
                pageIndex = currentPageIdx,
                playMode = quizAnswerId,
                quizQuestionId = questionId,
                quizQuestion = quizQuestion,
                quizAnswer = quizAnswer,
                percentageAnswered = percentageAnswered,
                category = currentStory.findCategory(categoryIdFilter),
                categoryNames = currentStory.categoryNames,
            )
        )
    }

    /**
     * Fills the widest record in this class: action button data, opened reason, play mode, page
     * count and page duration together.
     */
    override fun trackPageDismissed(
        currentStory: Story,
        currentIdx: Int,
        currentPage: Page,
        currentPageIdx: Int,
        reason: OpenedReason,
        categoryIdFilter: List<String>?,
        playMode: StoryPlaybackMode
    ) {
        // As everywhere here, the named arguments make field order irrelevant. A wrong value comes
        // from the source expression, so changes belong in the argument list, not the order.
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.OPENED_PAGE,
                storyId = currentStory.id,
                pageId = currentPage.id,
                storyIndex = currentIdx,
                storyTitle = currentStory.title,
                pageType = currentPage.type.value,
                pageIndex = currentPageIdx,
                hasAction = currentPage.hasAction,
                actionButtonTitle = currentPage.swipeUpText,
                actionButtonUrl = currentPage.swipeUpUrl,
                openedReason = reason.serializedValue,
                playMode = playMode.mode,
                pageCount = currentStory.pageCount,
                duration = currentPage.duration,
                category = currentStory.findCategory(categoryIdFilter),
                categoryNames = currentStory.categoryNames
            )
        )
    }
}
