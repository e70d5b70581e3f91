/*
 * Fetches the current FCM registration token from Firebase Messaging and suspends until the task
 * finishes, and always names its provider as Firebase.
 */
package com.pl.library.fdp.services.notification

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

internal class FirebaseMessagingServiceImpl: IFirebaseMessagingService {

    private val messaging: FirebaseMessaging by lazy { FirebaseMessaging.getInstance() }

    override suspend fun getFcmToken(): String? {
        // Any exception while fetching or awaiting the token becomes a null result.
        return try {
            messaging.token.await()
        } catch (_: Exception) {
            null
        }
    }

    override suspend fun getProviderName(): String? {
        return "FIREBASE"
    }

}
