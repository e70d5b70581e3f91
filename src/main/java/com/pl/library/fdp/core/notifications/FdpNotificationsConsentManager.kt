/*
 * Contract for reading and updating the user's notification consent flag.
 */
package com.pl.library.fdp.core.notifications

interface FdpNotificationsConsentManager {

    fun hasNotificationsConsent(): Boolean

    fun updateNotificationsConsent(consent: Boolean)
}
