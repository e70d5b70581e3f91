/*
 * Turns each incoming push message into a posted system notification. When the data map has none
 * of the keys "title", "message" or "link", the notification payload is used, but only if it has a
 * body; otherwise title, text and link come from the data map. Both paths pick a link (parser
 * result first, payload link second) and put it in an intent that opens MainActivity. They wrap
 * that intent in a PendingIntent, build the notification with the default sound, and make sure its
 * channel exists on API 26+ before posting it. Only the notification-payload path adds a color and
 * a big-picture image, loaded through the injected dispatcher provider.
 */
package com.calvodex.formulae.push_notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.capitalize
import androidx.core.app.NotificationCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadNotificationBitmap
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.push_notifications_domain.utils.DeepLinkParser
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@AndroidEntryPoint
class FormulaEMessagingService : HiltMessagingService() {
    /**
     * Supplies the IO dispatcher on which the big-picture bitmap is loaded.
     */
    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var firebaseDeeplinkHandler: DeepLinkParser

    /**
     * Only hands the token to the superclass and writes a debug log.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag("Push-notifications").d("sendRegistrationTokenToServer()")
    }

    override fun onNotificationMessageReceived(remoteMessage: RemoteMessage) {
        // Try to get deep link using the parser
        var deepLinkUrl: Uri? = null
        
        // Any one of the three data keys sends the message down the data path below. On this path,
        // a null notification or a null body means nothing is posted before returning.
        if (remoteMessage.data["title"] == null && remoteMessage.data["message"] == null && remoteMessage.data["link"] == null) {
            val notification = remoteMessage.notification
            if (notification != null) {
                deepLinkUrl = DeepLinkParser.getDeepLinkFromMessage(remoteMessage)

                if (notification.body != null) {
                    // The parser's link wins and the payload's own link is the fallback; if both
                    // are null, the intent carries no data.
                    val finalLink = deepLinkUrl ?: notification.link

                    val navigator = toNavigator()
                    // The activity is named explicitly, so a tap always opens MainActivity.
                    // CLEAR_TOP closes activities above an existing MainActivity instead of
                    // stacking another one.
                    val notificationIntent = Intent().apply {
                        setClassName(
                            navigator.context.applicationContext.packageName,
                            "com.calvodex.formulae.main.MainActivity"

                        )
                        data = finalLink
                        `package` = navigator.context.packageName
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    // Every notification uses request code 101. A matching PendingIntent is
                    // reused and updated, so it stays usable for each notification in the tray.
                    val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

                    val intent = PendingIntent.getActivity(
                        navigator.context,
                        101,
                        notificationIntent,
                        pendingFlags
                    )

                    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    // The payload's channel is used as given; without one, "General".lowercase()
                    // gives "general".
                    val channelId = notification.channelId ?: "General".lowercase()
                    val builder = NotificationCompat.Builder(this, channelId)
                    builder.apply {
                        setSmallIcon(R.drawable.ic_e_logo)
                        setContentTitle(notification.title ?: getString(R.string.standard_notification_title))
                        setContentText(notification.body)
                        setAutoCancel(true)
                        setSound(defaultSoundUri)
                        // A color string that fails to parse is caught and dropped, so the
                        // notification still posts with the default color.
                        notification.color?.let {
                            val color = try {
                                Color.parseColor(it)
                            } catch (e: Exception) {
                                null
                            }
                            if (color != null) {
                                setColor(color)
                            }
                        }
                        setContentIntent(intent)
                        
                        val imageUri = notification.imageUrl
                        
                        // runBlocking holds this thread until the bitmap is loaded on the IO
                        // dispatcher. This ensures the style is set before the builder is built
                        // below.
                        runBlocking(dispatcherProvider.io()) {
                            val bitmap = loadNotificationBitmap(
                                imageUrl = imageUri
                            )
                            setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                            )
                        }
                    }

                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    // The id is reused as the visible channel name with its first letter
                    // capitalized, for example "general" becomes "General" and "news" becomes
                    // "News".
                    val channelName = channelId.capitalize(Locale.current)
                    val importance =
                        NotificationManager.IMPORTANCE_DEFAULT
                    // Notification channels exist only from API 26. Creating one again with an
                    // existing id does not duplicate it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channel = NotificationChannel(channelId, channelName, importance)
                        notificationManager.createNotificationChannel(channel)
                    }

                    // A random id means a new notification seldom replaces an earlier one in the
                    // tray. Multiplying by 2 wraps on overflow but always gives an even id.
                    notificationManager.notify(Random.nextInt() * 2, builder.build())
                }

            }
            return
        }
        
        // Data path: reached when at least one of title, message or link is in the data map. The
        // "link" string is parsed into a Uri only if the parser returns null.
        deepLinkUrl = DeepLinkParser.getDeepLinkFromMessage(remoteMessage)
        val finalLink = deepLinkUrl ?: remoteMessage.data["link"]?.let { Uri.parse(it) }
        val navigator = toNavigator()
        val notificationIntent = Intent().apply {
            setClassName(
                navigator.context.applicationContext.packageName,
                "com.calvodex.formulae.main.MainActivity"
            )
            data = finalLink
            `package` = navigator.context.packageName
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val intent = PendingIntent.getActivity(
            navigator.context,
            101,
            notificationIntent,
            pendingFlags
        )
        
        // This path always posts to the "general" channel and ignores any channel set in the
        // notification payload.
        val channelId = "General".lowercase()
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        
        val finalNotificationBuilder = NotificationCompat.Builder(this, channelId)

        finalNotificationBuilder.apply {
            setSmallIcon(R.drawable.ic_e_logo)
            // A missing title falls back to the standard string, while a missing message leaves
            // the text null; no color or image is set here.
            setContentTitle(remoteMessage.data["title"] ?: getString(R.string.standard_notification_title))
            setContentText(remoteMessage.data["message"])
            setAutoCancel(true)
            setSound(defaultSoundUri)
            setContentIntent(intent)
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channelName = channelId.capitalize(Locale.current)
        val importance =
            NotificationManager.IMPORTANCE_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(Random.nextInt() * 2, finalNotificationBuilder.build())
    }

    companion object
}
