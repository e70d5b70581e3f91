package com.torsano.analytics;

import com.torsano.domain.entities.ClosedReason;
import com.torsano.domain.entities.OpenedReason;
import com.torsano.domain.entities.StoryPlaybackMode;
import com.torsano.domain.entities.pages.Page;
import com.torsano.domain.entities.stories.Story;

/**
 * Page-level analytics. Every method takes the story with storyIndex and the page with pageIndex.
 * categories may be null.
 */
interface PageEventTracker {

    fun trackPageViewed(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    fun trackPageTapped(story: Story, storyIndex: Int, page: Page, pageIndex: Int, targetId: String?, action: String?, categories: List<String>?)

    fun trackPageStarted(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    /**
     * hasBackgroundMedia comes between storyIndex and page, and categories comes last, unlike most
     * methods here. Check the order at call sites.
     */
    fun trackStoryOpened(story: Story, storyIndex: Int, hasBackgroundMedia: Boolean, page: Page, pageIndex: Int, reason: OpenedReason, playbackMode: StoryPlaybackMode, categories: List<String>?)

    fun trackPageInput(story: Story, storyIndex: Int, page: Page, pageIndex: Int, inputType: String, categories: List<String>?)

    fun trackPageLoaded(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    fun trackPageScrolled(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    fun trackPageVisible(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    /**
     * All five quiz strings are non-null, so pass empty strings rather than null.
     */
    fun trackPageQuizAnswer(story: Story, storyIndex: Int, page: Page, pageIndex: Int, quizId: String, questionId: String, answerId: String, answerText: String, answerValue: String, categories: List<String>?)

    fun trackPageEnded(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    /**
     * segmentTime is an int while totalTime is a float. closedReason and playbackMode are required.
     */
    fun trackPageProgress(story: Story, storyIndex: Int, page: Page, pageIndex: Int, segmentTime: Int, totalTime: Float, closedReason: ClosedReason, playbackMode: StoryPlaybackMode, categories: List<String>?)

    fun trackPageSkipped(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    fun trackPageReplayed(story: Story, storyIndex: Int, page: Page, pageIndex: Int, categories: List<String>?, playbackMode: StoryPlaybackMode)

    /**
     * startX, startY and endY are non-null strings, but endX is a nullable Integer. Adjacent
     * strings share a type, so swapped arguments still compile.
     */
    fun trackPageSwipe(story: Story, storyIndex: Int, page: Page, pageIndex: Int, direction: String, startX: String, startY: String, endX: Int?, endY: String, categories: List<String>?)

    fun trackPageDismissed(story: Story, storyIndex: Int, page: Page, pageIndex: Int, reason: OpenedReason, categories: List<String>?, playbackMode: StoryPlaybackMode)

    /** The data model's name for a quiz question answered: [trackPageQuizAnswer]. */
    fun onQuizAnswered(story: Story, storyIndex: Int, page: Page, pageIndex: Int, quizId: String, questionId: String, quizTitle: String, answerId: String, playbackMode: String, categories: List<String>?) =
        trackPageQuizAnswer(story, storyIndex, page, pageIndex, quizId, questionId, quizTitle, answerId, playbackMode, categories)

    /** The data model's name for a quiz completed: [trackPageSwipe] (it emits QUIZ_COMPLETED). */
    fun onQuizCompleted(story: Story, storyIndex: Int, page: Page, pageIndex: Int, quizId: String, questionId: String, quizTitle: String, totalCorrectAnswers: Int, playbackMode: String, categories: List<String>?) =
        trackPageSwipe(story, storyIndex, page, pageIndex, quizId, questionId, quizTitle, totalCorrectAnswers, playbackMode, categories)
}
