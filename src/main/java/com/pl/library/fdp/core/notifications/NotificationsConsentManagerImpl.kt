/*
 * Implements the consent contract by delegating reads and writes to the consent repository and
 * logging each value at verbose level.
 */
package com.pl.library.fdp.core.notifications

import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepository
import com.pl.library.fdp.services.logging.LoggingService

internal class NotificationsConsentManagerImpl(
    private val consentRepository: NotificationConsentRepository,
    private val loggingService: LoggingService
) : FdpNotificationsConsentManager {

    override fun hasNotificationsConsent(): Boolean {
        // Nothing is cached here; every call queries the repository.
        val consent = consentRepository.hasGrantedConsent()
        loggingService.logV("User notification consent is >>> consent=$consent")
        return consent
    }

    override fun updateNotificationsConsent(consent: Boolean) {
        // Logged before the write, so the request appears in the log even if the repository call
        // throws.
        loggingService.logV("Request to update notification consent to >>> consent=$consent")
        consentRepository.updateConsent(consent)
    }
}
