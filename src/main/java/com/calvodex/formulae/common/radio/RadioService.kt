/*
 * Streams a driver's HLS audio feed through ExoPlayer and keeps a media notification for it.
 * Callers start it with intents built by the companion. PLAY, and NEW_FEED when the driver has a
 * feed, start playback and cancel any pending auto-stop. PAUSE halts playback, keeps the
 * notification without foreground state and schedules a stop. Swiping the notification away sends
 * NOTIFICATION_REMOVE. The current driver comes from RadioPlayer, and each state change is echoed
 * to local listeners on "radio_receiver_filter" with the action in "arg_action". onCreate builds
 * the player before any command runs.
 */
package com.calvodex.formulae.common.radio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Driver
import com.calvodex.formulae.R
import com.calvodex.formulae.features.radio.RadioActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.calvodex.data.logging.Logger
import com.calvodex.formulae.common.ui.utils.warning
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.calvodex.formulae.common.ui.utils.addTo
import java.util.concurrent.TimeUnit
import com.calvodex.formulae.common.ui.utils.ImageLoader
import com.calvodex.formulae.common.ui.utils.findImageOfType

private const val RADIO_CHANNEL_ID = "Radio"
/**
 * A single id, so startForeground and every later update replace the same notification.
 */
private const val RADIO_NOTIFICATION_ID = 10555
private const val ARG_ACTION = "arg_action"
const val RADIO_ACTION_PLAY = "play"
const val RADIO_ACTION_PAUSE = "pause"
const val RADIO_ACTION_NOTIFICATION_REMOVE = "notification_remove"
const val RADIO_ACTION_NEW_FEED = "new_feed"

class RadioService : Service() {

    private lateinit var player: ExoPlayer
    private lateinit var dataSourceFactory: DefaultDataSourceFactory
    /**
     * Holds the pending auto-dismiss timer; clear() cancels it and keeps the container usable,
     * while dispose() in onDestroy makes it final.
     */
    private val disposables = CompositeDisposable()

    companion object {

        fun playIntent(context: Context?): Intent {
            val intent = Intent(context, RadioService::class.java)
            intent.action = RADIO_ACTION_PLAY
            intent.putExtra("action_origin_activity", true)
            return intent
        }

        fun pauseIntent(context: Context?, isCloseNotification: Boolean? = null): Intent {
            val intent = Intent(context, RadioService::class.java)
            intent.action = RADIO_ACTION_PAUSE
            // Null becomes true, so the extra matches playIntent's unless false is passed.
            intent.putExtra("action_origin_activity", isCloseNotification ?: true)
            return intent
        }

        fun newFeedIntent(context: Context?): Intent {
            val intent = Intent(context, RadioService::class.java)
            intent.action = RADIO_ACTION_NEW_FEED
            return intent
        }
    }

    /**
     * LOW importance with sound and vibration off, so reposting the notification on every play or
     * pause doesn't alert the user.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                RADIO_CHANNEL_ID,
                "Radio",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setSound(null, null)
            channel.enableVibration(false)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    inner class LocalBinder : Binder()

    /**
     * Binding returns a plain Binder with no methods, so clients only get a connection.
     */
    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).setTrackSelector(
            DefaultTrackSelector(
                this, AdaptiveTrackSelection.Factory()
            )
        ).build()
        /**
         * The string is the user agent sent with the HLS requests.
         */
        dataSourceFactory = DefaultDataSourceFactory(this, "ExoplayerDemo")
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        disposables.dispose()
    }

    override fun onStartCommand(nIntent: Intent?, flags: Int, startId: Int): Int {
        // A null intent can arrive when the system restarts the sticky service; it is logged and
        // the command ends without touching the player.
        val intent = nIntent ?: run {
            Logger.warning("No intent for service!")
            return START_REDELIVER_INTENT
        }

        when (intent.action) {
            RADIO_ACTION_PLAY -> {
                player.playWhenReady = true
                RadioPlayer.getInstance()?.setPlaying(true)
                showForegroundNotification()
                broadcastAction(RADIO_ACTION_PLAY)
                // Cancels an auto-dismiss timer left over from an earlier pause.
                disposables.clear()
            }
            RADIO_ACTION_PAUSE -> {
                player.playWhenReady = false
                RadioPlayer.getInstance()?.setPlaying(false)
                // Passing true keeps the notification on screen after the service leaves
                // foreground, so the user can resume playback from it.
                showForegroundNotification(true)
                broadcastAction(RADIO_ACTION_PAUSE)
                scheduleAutoDismiss()
            }
            RADIO_ACTION_NOTIFICATION_REMOVE -> {
                stopRadio()
            }
            RADIO_ACTION_NEW_FEED -> {
                // If RadioPlayer has no instance or the current driver has no feed, nothing
                // changes and the prepared source keeps playing.
                val radioPlayer = RadioPlayer.getInstance() ?: return START_STICKY

                if (radioPlayer.currentDriver?.audioFeed == null) { //If it doesn't have the feed we don't change
                    return START_STICKY
                }

                // Replaces and prepares the media source; playWhenReady then starts it once it has
                // buffered.
                loadAudioFeed(RadioPlayer.getInstance()?.currentDriver)

                RadioPlayer.getInstance()?.setPlaying(true)
                player.playWhenReady = true
                broadcastAction(RADIO_ACTION_PLAY)
                showForegroundNotification()
                disposables.clear()
            }
            else -> {
                Logger.warning("Unknown start command for RadioService")
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    private fun createRemoteViews(
        driver: Driver?,
        isPlaying: Boolean,
        driverImageBitmap: Bitmap?
    ): RemoteViews {
        val remoteView = RemoteViews(packageName, R.layout.notification_radio)
        remoteView.setTextViewText(R.id.radioListPlayerName, driver?.firstName)
        remoteView.setTextViewText(R.id.radioListPlayerSurname, driver?.lastName)
        remoteView.setImageViewBitmap(R.id.radioListPlayerImage, driverImageBitmap)

        val intent: PendingIntent
        // While playing, the button shows the stop icon and sends PAUSE; otherwise it shows the
        // play icon and sends PLAY. Both PendingIntents use request code 0 but differ by action,
        // so they don't replace each other.
        if (isPlaying) {
            intent = PendingIntent.getService(
                this@RadioService,
                0,
                Intent(this@RadioService, RadioService::class.java).apply {
                    action = RADIO_ACTION_PAUSE
                },
                PendingIntent.FLAG_IMMUTABLE
            )
            remoteView.setImageViewResource(R.id.radioListPlayerBtn, R.drawable.ic_stop_24dp)
        } else {
            intent = PendingIntent.getService(
                this@RadioService,
                0,
                Intent(this@RadioService, RadioService::class.java).apply {
                    action = RADIO_ACTION_PLAY
                },
                PendingIntent.FLAG_IMMUTABLE
            )
            remoteView.setImageViewResource(
                R.id.radioListPlayerBtn,
                R.drawable.ic_play_circle_outline_24dp
            )
        }
        remoteView.setOnClickPendingIntent(R.id.radioListPlayerBtn, intent)

        return remoteView
    }

    /**
     * Tapping the body of the notification opens RadioActivity.
     */
    private fun createContentIntent() = PendingIntent.getActivity(
        this@RadioService,
        0,
        Intent(this@RadioService, RadioActivity::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * Fires when the user swipes the notification away and sends NOTIFICATION_REMOVE, which stops
     * the service.
     */
    private fun createDismissIntent() = PendingIntent.getService(
        this@RadioService, 0, Intent(
            this@RadioService, RadioService::class.java
        ).apply {
            action = RADIO_ACTION_NOTIFICATION_REMOVE
        },
        PendingIntent.FLAG_IMMUTABLE
    )

    private fun loadAudioFeed(driver: Driver?) {
        // If the driver or its feed is null, the player is left untouched.
        driver?.audioFeed?.let {
            val audioSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.Builder().setUri(Uri.parse(it)).setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()
            )
            player.setMediaSource(audioSource)
            player.prepare()
        }
    }

    private fun broadcastAction(action: String) {
        val intent = Intent("radio_receiver_filter")
        intent.putExtra(ARG_ACTION, action)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun showForegroundNotification(keepNotification: Boolean = false) {
        // Without a current driver no notification is posted, so a PLAY command never puts the
        // service into foreground.
        val driver = RadioPlayer.getInstance()?.currentDriver ?: return

        createNotificationChannel()

        val image = driver.images.findImageOfType(AppImageType.DRIVER)
        // The notification is built inside the callback, so startForeground waits for the image
        // load, and the button reflects playWhenReady at that later moment.
        ImageLoader.loadBitmap(this, image?.url) { driverImageBitmap ->
            val builder = NotificationCompat
                .Builder(this@RadioService, RADIO_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Formula E Radio")
                .setContentText(driver.driverName)
                .setContentIntent(createContentIntent())
                .setDeleteIntent(createDismissIntent())
                .setAutoCancel(true)
                .setDefaults(0)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVibrate(arrayOf(0L).toLongArray())

            createRemoteViews(
                driver,
                player.playWhenReady,
                driverImageBitmap
            ).let { builder.setCustomContentView(it) }

            val notification = builder.build()
            startForeground(RADIO_NOTIFICATION_ID, notification)
            // After PAUSE the service leaves foreground but keeps its notification, which stays
            // until the timer stops the service or the user dismisses it.
            if (keepNotification) {
                stopForeground(false)
            }
        }
    }

    /**
     * The service stops itself 5 seconds after a pause unless PLAY or a new feed clears the timer
     * first. The timer runs on io, and the stop runs on the main thread.
     */
    private fun scheduleAutoDismiss() {
        Observable
            .timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stopRadio() }
            .addTo(disposables)
    }

    private fun stopRadio() {
        // Listeners hear about the removal before the service stops; stopSelf leads to onDestroy,
        // which releases the player.
        broadcastAction(RADIO_ACTION_NOTIFICATION_REMOVE)
        stopSelf()
    }
}
