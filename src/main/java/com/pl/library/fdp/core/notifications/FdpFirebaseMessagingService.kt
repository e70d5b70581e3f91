/*
 * Gates incoming Firebase messages on notification consent before passing them to subclasses, and
 * forwards refreshed tokens to the core token manager.
 */
package com.pl.library.fdp.core.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pl.library.fdp.core.CoreModule

public abstract class FdpFirebaseMessagingService : FirebaseMessagingService() {

    abstract fun onNotificationMessageReceived(remoteMessage: RemoteMessage)

    /**
     * Final so subclasses cannot skip the consent check; they receive messages through
     * onNotificationMessageReceived instead.
     */
    final override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (CoreModule.getNotificationsConsentManager().hasNotificationsConsent())
            onNotificationMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CoreModule.getNotificationTokenManager().onNewToken(this.applicationContext, token)
    }
}
