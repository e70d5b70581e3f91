/*
 * Reads and writes the notification consent flag and starts or stops watching it for changes.
 */
package com.pl.library.fdp.notifications.data.repositories

interface NotificationConsentRepository {

    fun hasGrantedConsent(): Boolean

    fun updateConsent(value: Boolean)

    fun listenToConsentChanges()

    fun stopListeningToConsentChanges()
}
