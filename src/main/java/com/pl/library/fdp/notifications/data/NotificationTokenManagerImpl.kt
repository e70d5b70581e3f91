/*
 * Handles a new FCM token by checking the stored notification consent on the shared coroutine
 * scope. Only when consent is granted does it schedule the token-store worker through
 * FCMTokenStoreManager; otherwise it only logs the skip.
 */
package com.pl.library.fdp.notifications.data

import android.content.Context

import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepository
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.notification.FCMTokenStoreManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NotificationTokenManagerImpl(
    private val consentRepository: NotificationConsentRepository,
    private val fdpScope: CoroutineScope,
    private val loggingService: LoggingService,
    private val fCMTokenStoreManager: FCMTokenStoreManager
) : NotificationTokenManager {

    override fun onNewToken(applicationContext: Context, token: String) {
        // Returns at once, because the consent check and scheduling run asynchronously on
        // fdpScope.
        fdpScope.launch {
            loggingService.logV("onNewToken triggered >>> tokenId=$token")

            if (consentRepository.hasGrantedConsent()) {
                loggingService.logI("onNewToken >>> user has granted notification consent. Proceeding with token registration...")
                // The fixed name sends every new token into one unique work chain, so tokens do
                // not start parallel jobs.
                fCMTokenStoreManager.handleFDPTokenStoreWork("New-FCM-token-store-worker")
            } else {
                loggingService.logI("onNewToken >>> user has not granted notification consent. Token registration omitted.")
            }
        }
    }

}
