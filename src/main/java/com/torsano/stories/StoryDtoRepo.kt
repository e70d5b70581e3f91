/*
 * Fetches stories through the API service, suspending until a callback resumes, and replaces
 * stories with each result. fetchStory loads one story by story id or by page id. fetchStories
 * loads many, filtered by user attributes.
 */
package com.torsano.stories

import com.torsano.api2.AuthorizedApiService
import com.torsano.remote.dtos.StoryDto
import com.torsano.util.toStringMap
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call

class StoryDtoRepo(private val authorizedApiService: AuthorizedApiService) {

    var stories: List<StoryDto>? = emptyList()

    suspend fun fetchStory(storyId: String?, pageId: String?) {
        suspendCoroutine<List<StoryDto>?> { continuation ->
            val call: Call<StoryDto> = when {
                storyId != null -> authorizedApiService.getStory(storyId)
                pageId != null -> authorizedApiService.getStoryByPageId(pageId)
                else -> throw UnsupportedOperationException("Either storyId or pageId must not be null.")
            }
            call.enqueue(StoryCallback(continuation))
        }.also {
            stories = it
        }

    }

    suspend fun fetchStories(storiesList: List<String>?, filter: Map<String, Any>) {
        // A null or empty list sends a null category, and [a, b] becomes "a,b".
        val storiesList = storiesList?.takeIf { it.isNotEmpty() }?.joinToString(",")

        suspendCoroutine<List<StoryDto>?> { continuation ->
            authorizedApiService.getStories(
                category = storiesList,
                userAttributes = filter.toStringMap()
            ).enqueue(StoriesCallback(continuation))
        }.also {
            stories = it
        }
    }
}
