/*
 * Opens MainActivity with a given intent and returns the modal destination it starts. One test
 * passes a view link directly. The other grants notification consent, has the messaging service
 * handle a data message, and replays the saved content intent of the notification that results.
 * Both go through opened, which starts the process first and requires ModalActivity to be the next
 * started activity.
 */
package com.calvodex.formulae.main

import com.calvodex.formulae.StartedApp
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import com.calvodex.formulae.push_notifications.FormulaEMessagingService
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the started app, a deep link and a push message's notification open their screens from the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartedAppLinksTest {
    /**
     * A getter, so each use reads the current run's application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()

    /** Starts the main screen with [intent] and returns the modal destination it opens. */
    private fun opened(intent: Intent): TypedParcelable? {
        StartedApp.startProcess()
        // setup() drives the activity to resumed before the activity it started is read.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val modal = shadowOf(main).nextStartedActivity
        assertEquals(ModalActivity::class.java.name, modal.component?.className)
        @Suppress("DEPRECATION")
        return modal.getParcelableExtra(TypedParcelable::class.java.name)
    }

    @Test
    fun aLiveHubLinkOpensTheLiveHub() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fe://live_hub")).setClass(app, MainActivity::class.java)
        assertTrue(opened(link) is LiveHubModalDestination)
    }

    @Test
    fun aPushMessageOpensItsArticle() {
        (app.generatedComponent() as AppComponent).fdpNotificationsConsentManagerProvider.get().updateNotificationsConsent(true)
        Robolectric.buildService(FormulaEMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Race day"); putString("deeplink", "fe://news/1003") }))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted. The PendingIntent's shadow
        // gives back the Intent it wraps, and that Intent is replayed into MainActivity.
        val article = opened(shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent)
        // The 1003 at the end of the deeplink path must become the article's itemId as a Long.
        assertEquals(1003L, (article as WebViewDestination.ArticleDetailDestination).data.itemId)
    }
}
