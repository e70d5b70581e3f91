package com.pl.library.fdp.notifications.data.entities

/**
 * Represents the possible outcomes of a notification token storage operation.
 *
 * This sealed class defines a clear set of states for the result of attempting to store an FCM token
 * with the FDP backend, ensuring that the handling of either a successful or a failed operation is
 * explicit.
 */
sealed class FdpNotificationTokenResult {

    /**
     * Indicates that the FCM token was successfully stored.
     */
    object Success : FdpNotificationTokenResult()

    /**
     * Indicates that an error occurred while attempting to store the FCM token.
     */
    object Failure : FdpNotificationTokenResult()

}
