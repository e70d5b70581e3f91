package com.pl.library.fdp.core.notifications

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calvodex.formulae.common.fdp.FdpModule
import com.google.firebase.messaging.RemoteMessage
import com.pl.library.fdp.FdpTestSupport
import com.pl.library.fdp.FdpTestSupport.awaitTrue
import com.pl.library.fdp.notifications.data.worker.FdpTokenStoreWorker
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.notification.IFirebaseMessagingService
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Push messages pass only with notification consent; the FCM token is registered at, and removed from, FDP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FdpPushTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A fresh random suffix for each test instance, so the read-back checks cannot match a token
     * left by another test.
     */
    private val token = "fcm-test-" + UUID.randomUUID()

    /** Stands for the app's messaging service (FormulaEMessagingService), which subclasses the FDP one. */
    class RecordingMessagingService : FdpFirebaseMessagingService() {
        val received = mutableListOf<RemoteMessage>()
        override fun onNotificationMessageReceived(remoteMessage: RemoteMessage) {
            received += remoteMessage
        }
    }

    @Before
    fun setUp() {
        FdpTestSupport.reset(app)
        // The double is installed only after reset and the platform start, since reset nulls every
        // non-final static field of SharedServicesModule, including the one replaced next.
        FdpModule.provideFanDataPlatform(app)
        // Firebase is not set up under test: the token comes from a double of the messaging wrapper.
        SharedServicesModule::class.java.getDeclaredField("firebaseMessagingServiceImpl").apply { isAccessible = true }
            .set(null, object : IFirebaseMessagingService {
                override suspend fun getFcmToken(): String = token
                override suspend fun getProviderName(): String = "FIREBASE"
            })
    }

    private fun uniqueWork(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Test
    fun messagesPassOnlyWithNotificationConsentAndANewTokenIsScheduledForRegistration() {
        val service = Robolectric.buildService(RecordingMessagingService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply { putString("title", "Race start") })

        // Delivered before notification consent is granted, so the base class must drop it: the
        // assertion below expects exactly one recorded message.
        service.onMessageReceived(message)
        FdpModule.provideNotificationsConsentManager(app).updateNotificationsConsent(true)
        service.onMessageReceived(message)
        service.onNewToken(token)

        assertEquals(listOf(message), service.received)
        awaitTrue { uniqueWork("New-FCM-token-store-worker").isNotEmpty() }
    }

    @Test
    fun consentChangeRegistersThenDeletesTheTokenAtTheStandIn() {
        val consentManager = FdpModule.provideNotificationsConsentManager(app)

        consentManager.updateNotificationsConsent(true)
        awaitTrue { uniqueWork(CONSENT_WORK).any { it.state == WorkInfo.State.ENQUEUED } }
        // WorkManager's own run of the enqueued work is not awaited. Instead, the worker is built
        // with fresh parameters and its doWork runs directly on Dispatchers.Default.
        val registered = FdpTestSupport.runWork(FdpTestSupport.worker(app, FdpTokenStoreWorker::class.java))
        assertEquals(ListenableWorker.Result.success(), registered)
        assertTrue(FdpTestSupport.stubReadBack("/push-notification-tokens").contains(token))

        // Revoking takes effect at once, as the next line checks, so the same worker class now
        // removes the token instead of posting it.
        consentManager.updateNotificationsConsent(false)
        assertFalse(consentManager.hasNotificationsConsent())
        val deleted = FdpTestSupport.runWork(FdpTestSupport.worker(app, FdpTokenStoreWorker::class.java))
        assertEquals(ListenableWorker.Result.success(), deleted)
        assertFalse(FdpTestSupport.stubReadBack("/push-notification-tokens").contains(token))
    }

    private companion object {
        const val CONSENT_WORK = "Notifications-consent-change-token-store-worker"
    }
}
