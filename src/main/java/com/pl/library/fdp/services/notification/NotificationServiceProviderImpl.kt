/*
 * Returns the same injected messaging service instance on every call, so every caller shares one
 * implementation.
 */
package com.pl.library.fdp.services.notification

internal class NotificationServiceProviderImpl constructor(
    firebaseMessagingServiceImpl: IFirebaseMessagingService
) : NotificationServiceProvider {

    private val service: IFirebaseMessagingService = firebaseMessagingServiceImpl

    override fun provideFcmMessaging(): IFirebaseMessagingService = service

}
