/*
 * Sends a story fetch either to a single-story lookup or to a category refresh. Any failure is
 * reported to the delegate as not found, then thrown again as that same error.
 */
package com.torsano.stories

import com.torsano.domain.entities.Error.ContentNotFoundError

internal suspend fun StoryRepo.fetchData(categories: List<String>, contentId: String?, contentType: String?) {
    loggingService.info("fetchData, categories ${categories}", "Storyteller")
    try {
        // Either a content id or a content type on its own selects the single-story path, and only
        // when both are null are the categories refreshed.
        if (contentId != null || contentType != null) {
            storyDtoRepo.fetchStory(contentId, contentType)
        } else {
            refreshStories(categories)
        }
    } catch (e: Exception) {
        // The delegate is told of the failure with a count of zero before the not-found error
        // replaces the original exception.
        delegate.onFetchStoriesComplete(false, ContentNotFoundError, 0)
        throw ContentNotFoundError
    }
}

/** The fetch step of StoryRepo.loadStories, bound to its arguments. */
internal class FetchDataCall(
    private val storyRepo: StoryRepo,
    private val categories: List<String>?,
    private val contentId: String?,
    private val contentType: String?,
) {
    /**
     * A null category list is passed on as an empty one.
     */
    suspend operator fun invoke() = storyRepo.fetchData(categories.orEmpty(), contentId, contentType)
}
