/*
 * Single-method contract that receives an FCM token string for storage work.
 */
package com.pl.library.fdp.services.notification

internal fun interface FCMTokenStoreManager {
    fun handleFDPTokenStoreWork(token: String)
}
