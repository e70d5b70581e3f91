/*
 * Declares the Retrofit HTTP endpoints the app calls for stories, home collections, user activity,
 * settings, trivia quizzes, polls and interstitial ads. Retrofit generates the implementation, and
 * each method returns an unexecuted Call that the caller must enqueue or execute, as
 * SettingsDtoRepo does for getSettings.
 */
package com.torsano.api2

import com.torsano.data.stories.UserActivityDto
import com.torsano.domain.entities.UserActivity
import com.torsano.remote.ads.AdDto
import com.torsano.remote.dtos.PollDto
import com.torsano.remote.dtos.SettingsDto
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.dtos.StorytellerHomeCollectionDto
import com.torsano.remote.dtos.TriviaQuizDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AuthorizedApiService {

    @GET("/api/app/story/stories/default")
    fun getStories(
        @Query("categories") category: String?,
        @QueryMap userAttributes: Map<String, String?>
    ): Call<List<StoryDto>>

    @GET("/api/app/home/{collectionId}")
    fun getHomeCollection(
        @Path("collectionId") collectionId: String
    ): Call<StorytellerHomeCollectionDto>

    @GET("/api/app/story/stories/{storyId}")
    fun getStory(
        @Path("storyId") storyId: String
    ): Call<StoryDto>

    @GET("/api/app/story/stories/pages/{pageId}/story")
    fun getStoryByPageId(
        @Path("pageId") pageId: String
    ): Call<StoryDto>

    @POST("/api/app/activity/recordActivity/bulk")
    fun recordActivityBulk(
        @Body userActivity: List<UserActivity>
    ): Call<Void>

    @GET("/api/UserActivity/{externalUserId}")
    fun getUserActivity(
        @Path("externalUserId") userId: String
    ): Call<UserActivityDto>

    @GET("/api/app/settings/settings/default")
    fun getSettings(): Call<SettingsDto>

    @GET("/api/app/triviaQuizzes")
    fun getTriviaQuizzes(
        @Query("engagementUnits") ids: Set<String?>
    ): Call<List<TriviaQuizDto>>

    @GET("/api/app/polls")
    fun getPolls(
        @Query("engagementUnits") ids: Set<String?>
    ): Call<List<PollDto>>

    @GET("/api/app/interstitialad/ads")
    fun getInterstitialAds(): Call<List<AdDto>>
}
