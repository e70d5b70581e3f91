package com.pl.library.fdp.notifications.data

import android.content.Context

/**
 * Defines the contract for managing the flow of Firebase Cloud Messaging (FCM) tokens.
 *
 * This interface provides a clear entry point into the notifications data layer, handling the
 * high-level logic of what should happen when a new FCM token is received.
 */
interface NotificationTokenManager {

    /**
     * Handles a new FCM token received from the Firebase service in the background.
     *
     * This function is the primary entry point for the token lifecycle. It orchestrates all logic
     * required when FCM issues a new token.
     *
     * @param context The application context.
     * @param token The new registration token received from Firebase Cloud Messaging.
     */
    fun onNewToken(context: Context, token: String)
}
