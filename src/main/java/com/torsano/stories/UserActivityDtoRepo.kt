/*
 * Fetches one user's activity by suspending until the enqueued request's callback resumes, then
 * stores it in userActivity.
 */
package com.torsano.stories

import com.torsano.api2.AuthorizedApiService
import com.torsano.data.stories.UserActivityDto
import kotlin.coroutines.suspendCoroutine

internal class UserActivityDtoRepo(
    private val authorizedApiService: AuthorizedApiService,
) {
    var userActivity: UserActivityDto? = null

    suspend fun fetchUserActivity(userId: String) {
        // Assigned only when the call resumes normally; on an exception the previous value stays.
        userActivity = suspendCoroutine { continuation ->
            authorizedApiService.getUserActivity(userId).enqueue(
                UserActivityCallback(
                    continuation,
                ),
            )
        }
    }
}
