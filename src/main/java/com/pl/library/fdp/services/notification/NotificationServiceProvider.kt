/*
 * Hands out the messaging service used to fetch push tokens.
 */
package com.pl.library.fdp.services.notification

interface NotificationServiceProvider {
    fun provideFcmMessaging(): IFirebaseMessagingService
}
