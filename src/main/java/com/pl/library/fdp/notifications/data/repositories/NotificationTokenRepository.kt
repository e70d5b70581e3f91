/*
 * Registers or removes this device's push notification token with the backend and reports the
 * outcome as a result value.
 */
package com.pl.library.fdp.notifications.data.repositories

import com.pl.library.fdp.notifications.data.entities.FdpNotificationTokenResult

interface NotificationTokenRepository {

    suspend fun registerNotificationToken(): FdpNotificationTokenResult

    suspend fun deleteNotificationToken(): FdpNotificationTokenResult
}
