/*
 * Registers and deletes the device's FCM token with the backend, each on the IO dispatcher.
 * Registration combines the stored identity, the installation id, the current FCM token and the
 * provider name into a request body. Deletion needs only the token, which is sent in the URL path.
 * Both turn a null token, a non-success HTTP status or an Exception thrown while building or
 * sending the request into Failure, and log each outcome.
 */
package com.pl.library.fdp.notifications.data.repositories

import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.notifications.data.entities.FdpNotificationTokenResult
import com.pl.library.fdp.notifications.data.network.NotificationTokenApiService
import com.pl.library.fdp.notifications.data.network.dto.NotificationTokenRegistrationDto
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.notification.NotificationServiceProvider
import kotlinx.coroutines.withContext

internal class NotificationTokenRepositoryImpl(
    private val notificationTokenApiService: NotificationTokenApiService,
    private val dispatcherProvider: DispatcherProvider,
    private val notificationServiceProvider: NotificationServiceProvider,
    private val identityRepository: IdentityRepository,
    private val installationRepository: InstallationRepository,
    private val loggingService: LoggingService,
) : NotificationTokenRepository {

    override suspend fun registerNotificationToken(): FdpNotificationTokenResult {
        return withContext(dispatcherProvider.io()) {
            // Without a stored identity, registration still goes ahead using an Identity built
            // from two empty strings.
            val identity = identityRepository.getIdentity() ?: Identity("", "")
            val installationId = installationRepository.getInstallationId()
            val fcmToken = notificationServiceProvider.provideFcmMessaging().getFcmToken()
            // A null token stops the call before any network request, so the log message here
            // always shows null as the token.
            if (fcmToken == null) {
                loggingService.logE(
                    "Registering token FAILED >>> Identity is $identity >>> Fcm token is $fcmToken ",
                )
                return@withContext FdpNotificationTokenResult.Failure
            }
            // The try also covers the provider name lookup, so a null name failing the !! check
            // ends in Failure instead of escaping to the caller.
            try {
                val notificationTokenDto = NotificationTokenRegistrationDto(
                    deviceIdentifier = installationId,
                    identity = identity,
                    provider = notificationServiceProvider.provideFcmMessaging().getProviderName()!!,
                    providerToken = fcmToken,
                )
                val response = notificationTokenApiService.registerNotificationToken(notificationTokenDto)
                // isSuccessful is true for HTTP 2xx codes, so any other status, such as 401 or
                // 500, is logged and reported as Failure.
                if (response.isSuccessful) {
                    loggingService.logV("Notification Token registration is successful! >>> Response: $response")
                    return@withContext FdpNotificationTokenResult.Success
                } else {
                    loggingService.logE("Notification Token registration failure! >>> Response: $response")
                    return@withContext FdpNotificationTokenResult.Failure
                }
            } catch (exception: Exception) {
                loggingService.logE("Notification Token registration exception!", exception)
                return@withContext FdpNotificationTokenResult.Failure
            }
        }
    }

    override suspend fun deleteNotificationToken(): FdpNotificationTokenResult {
        return withContext(dispatcherProvider.io()) {
            // Deletion reads only the current token and needs neither the identity nor the
            // installation id.
            val fcmToken = notificationServiceProvider.provideFcmMessaging().getFcmToken()
            if (fcmToken == null) {
                loggingService.logE("Deleting notification token FAILED >>> Fcm token is $fcmToken ")
                return@withContext FdpNotificationTokenResult.Failure
            }
            try {
                // The token becomes the path segment of the DELETE request.
                val response = notificationTokenApiService.deleteNotificationToken(fcmToken)
                if (response.isSuccessful) {
                    loggingService.logV("Notification Token deletion is successful! >>> Response: $response")
                    return@withContext FdpNotificationTokenResult.Success
                } else {
                    loggingService.logE("Notification Token deletion failure! >>> Response: $response")
                    return@withContext FdpNotificationTokenResult.Failure
                }
            } catch (exception: Exception) {
                loggingService.logE("Notification Token deletion exception!", exception)
                return@withContext FdpNotificationTokenResult.Failure
            }
        }
    }
}
