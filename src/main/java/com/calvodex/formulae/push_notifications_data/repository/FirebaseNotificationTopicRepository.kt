/*
 * Maps the token repository calls onto Firebase Cloud Messaging topic subscriptions: saving
 * subscribes to the topic and clearing unsubscribes from it. Both calls return at once, and the
 * outcome is only logged when the task completes, so failures never reach the caller.
 */
package com.calvodex.formulae.push_notifications_data.repository

import com.calvodex.formulae.push_notifications_domain.repository.PushTokenRepository
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class FirebaseNotificationTopicRepository(
    private val firebaseMessaging: FirebaseMessaging,
) : PushTokenRepository {

    override fun saveToken(topic: String) {
        firebaseMessaging.subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                Timber.tag("NotificationRepository").d(if (task.isSuccessful) "Subscribed $topic" else "Subscribe $topic failed")
            }
    }

    override fun clearToken(topic: String) {
        firebaseMessaging.unsubscribeFromTopic(topic)
            .addOnCompleteListener(TopicUnsubscribeListener(topic))
    }

    companion object
}
