/*
 * Drives navigation between pages and stories on top of a StoriesDataModel. goToPage and goToStory
 * apply the change directly when nothing collects the matching flow. Otherwise they emit a request
 * into a shared flow for the collectors to apply. goToNext moves to the next page, then to the
 * next story, and past the end it emits AfterLast. It does nothing while any pending tracker is
 * active. The current story, the story list and the page state are read live from the data model
 * on every access.
 */
package com.torsano.datasource

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class StoryNavigator(
    internal val storiesDataModel: StoriesDataModel
) {

    /**
     * The flow keeps no replay and buffers up to 8192 requests. With DROP_OLDEST, tryEmit never
     * suspends, and when the buffer is full the oldest request is discarded.
     */
    private val pageChangeRequestFlow = MutableSharedFlow<PageChangeRequest>(extraBufferCapacity = 8192, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val storyChangeRequestFlow = MutableSharedFlow<StoryChangeRequest>(extraBufferCapacity = 8192, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val pageChangeRequests: SharedFlow<PageChangeRequest> = pageChangeRequestFlow.asSharedFlow()
    internal val storyChangeRequests: SharedFlow<StoryChangeRequest> = storyChangeRequestFlow.asSharedFlow()

    internal data class PageChangeRequest(
        val page: Page,
        val openedReason: OpenedReason,
        val smooth: Boolean = true
    )

    /**
     * BeforeFirst and AfterLast signal navigation past either end of the story list. Of the two,
     * only AfterLast is emitted in this class.
     */
    internal sealed class StoryChangeRequest {
        abstract val openedReason: OpenedReason
        abstract val smooth: Boolean

        data class ValidStoryChangeRequest(
            val story: Story,
            override val openedReason: OpenedReason,
            override val smooth: Boolean,
        ) : StoryChangeRequest()

        data class BeforeFirst(
            override val openedReason: OpenedReason,
            override val smooth: Boolean,
        ) : StoryChangeRequest()

        data class AfterLast(
            override val openedReason: OpenedReason,
            override val smooth: Boolean,
        ) : StoryChangeRequest()
    }

    internal val currentStory: Story
        get() = storiesDataModel.activeStory.value ?: Story.EMPTY

    internal val stories: List<Story>
        get() = storiesDataModel.pagerStories.value

    internal val pageData: StoryData
        get() {
            // Only the map reference is read under the data model's lock, and the lookup happens
            // outside it. A story id with no entry yields the shared StoryData.EMPTY.
            val storiesDataByStoryId = synchronized(storiesDataModel) { storiesDataModel.storiesDataByStoryId }
            return storiesDataByStoryId[currentStory.id] ?: StoryData.EMPTY
        }

    /**
     * goToNext returns early while any tracker in this set reports isActive.
     */
    internal val pendingChangeRequests = LinkedHashSet<Tracker>()

    internal fun goToPage(index: Int, openedReason: OpenedReason) {
        // Throws IndexOutOfBoundsException if index falls outside the current story's pages. The
        // same applies to stories in goToStory.
        val page = currentStory.pages[index]
        if (pageChangeRequestFlow.subscriptionCount.value == 0) {
            // No one is listening to the flow, let's act directly
            pageData.activePage.value = page
        } else {
            if (!pageChangeRequestFlow.tryEmit(PageChangeRequest(page, openedReason))) {
                throw IllegalStateException("Could not emit _pageChangeRequestFlow pageId=${page.id} openedReason=$openedReason")
            }
        }
    }

    internal fun goToStory(index: Int, openedReason: OpenedReason) {
        val story = stories[index]
        if (storyChangeRequestFlow.subscriptionCount.value == 0) {
            // No one is listening to the flow, let's act directly
            storiesDataModel.changeActiveStory(story = story, isVisible = true)
        } else {
            if (!storyChangeRequestFlow.tryEmit(StoryChangeRequest.ValidStoryChangeRequest(story, openedReason, smooth = true))) {
                throw IllegalStateException("Could not emit _storyChangeRequestFlow storyId=${story.id} openedReason=$openedReason")
            }
        }
    }

    internal fun goToNext(openedReason: OpenedReason) {
        if (pendingChangeRequests.any { it.isActive }) return

        // The result is -1 when the active page is not among the current story's pages.
        val currentPageIndex = currentStory.pages.indexOf(pageData.activePage.value)

        // With 3 pages and the active page at index 1, this goes to page 2. At index 2, the last,
        // or at -1, control falls through to the story branch.
        if (currentPageIndex < currentStory.pages.lastIndex && currentPageIndex >= 0) {
            goToPage(currentPageIndex + 1, openedReason)
        } else {
            // If currentStory is missing from stories, the index is -1 and the story at index 0
            // opens. An empty list has a lastIndex of -1, so it reaches AfterLast.
            val currentStoryIndex = stories.indexOf(currentStory)
            if (currentStoryIndex < stories.lastIndex) {
                goToStory(currentStoryIndex + 1, openedReason)
            } else {
                // AfterLast is emitted even when nobody collects, unlike goToStory, which has a
                // direct fallback. The result of tryEmit is ignored.
                storyChangeRequestFlow.tryEmit(StoryChangeRequest.AfterLast(openedReason, smooth = true))
            }
        }
    }
}
