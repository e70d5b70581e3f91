/*
 * Feeds a data-only RemoteMessage into the messaging service and inspects what the
 * NotificationManager shadow recorded. Exactly one notification must be posted, carrying the
 * message title on the general channel. Its content intent must open MainActivity with the
 * deeplink as its data URI.
 */
package com.calvodex.formulae.push_notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormulaEMessagingServiceTest {
    @Test fun dataMessageBecomesANotificationThatOpensTheLinkInTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        // The fan-data SDK drops pushes without the user's notification consent.
        (app.generatedComponent() as AppComponent).fdpNotificationsConsentManagerProvider.get().updateNotificationsConsent(true)
        // create() runs the service's onCreate, so the service is set up before a message is
        // delivered.
        val service = Robolectric.buildService(FormulaEMessagingService::class.java).create().get()

        // title, message and deeplink sit directly in the data bundle with no notification
        // payload, so the service has to build the notification itself.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Race day")
            putString("message", "Lights out at 14:00")
            putString("deeplink", "fe://news/42")
        }))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Race day", shadowOf(notification).contentTitle)
        assertEquals("general", notification.channelId)
        // The PendingIntent's shadow exposes the Intent it wraps, so the target class and the data
        // string can be checked without sending it.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.calvodex.formulae.main.MainActivity", opened.component?.className)
        assertEquals("fe://news/42", opened.dataString)
    }
}
