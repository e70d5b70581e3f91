package com.torsano.stories

import com.torsano.domain.entities.Error.ContentNotFoundError

suspend fun StoryService.fetchData(categories: List<String>, contentId: String?, contentType: String?) {
    loggingService.log("fetchData, categories ${categories}", "Storyteller")
    try {
        // Either id or type selects the single-story fetch, and categories are then ignored.
        if (contentId != null || contentType != null) {
            storyDtoRepo.fetchStory(contentId, contentType)
        } else {
            fetchDataForCategories(categories)
        }
    } catch (e: Exception) {
        delegate.onFetchStoriesComplete(false, ContentNotFoundError, 0)
        throw ContentNotFoundError
    }
}
