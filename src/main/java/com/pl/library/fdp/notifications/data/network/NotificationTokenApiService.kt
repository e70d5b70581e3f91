/*
 * Declares the Retrofit calls that register a push notification token with the backend and delete
 * one by its FCM token. Both return the raw Response, so callers check the HTTP status themselves.
 */
package com.pl.library.fdp.notifications.data.network

import com.pl.library.fdp.notifications.data.network.dto.NotificationTokenRegistrationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

internal interface NotificationTokenApiService {

    @POST("/push-notification-tokens")
    suspend fun registerNotificationToken(
        @Body notificationTokenRegistration: NotificationTokenRegistrationDto,
    ): Response<Unit>

    @DELETE("/push-notification-tokens/{fcmToken}")
    suspend fun deleteNotificationToken(
        @Path("fcmToken") fcmToken: String,
    ): Response<Unit>
}
