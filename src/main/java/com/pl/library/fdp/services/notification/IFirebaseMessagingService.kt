/*
 * Abstraction for fetching a push token and naming its provider.
 */
package com.pl.library.fdp.services.notification

interface IFirebaseMessagingService {
    suspend fun getFcmToken(): String?
    suspend fun getProviderName(): String?
}
