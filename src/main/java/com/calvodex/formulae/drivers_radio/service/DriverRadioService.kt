/*
 * Runs the driver radio as a media session around an ExoPlayer wrapped in RadioTrackSelector.
 * onCreate must build the session before anything reads mediaSession. Controllers send one of two
 * custom commands carrying a driver bundle: a decodable bundle plays that driver's radio stream
 * with notification metadata, anything else stops playback. The remove variant, onDestroy and
 * PlayerErrorListener also clear the actual driver radio through the use case.
 */
package com.calvodex.formulae.drivers_radio.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.drivers_radio_domain.entity.ActualDriverEntity
import com.calvodex.formulae.drivers_radio_domain.usecase.ActualDriverRadioUseCase
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import javax.inject.Inject

@UnstableApi
class DriverRadioService : DriverRadioServiceBase() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mediaSession: MediaSession
    /**
     * Inner class so the callback can call playDriver and reach mediaSession and the use case.
     */
    private val sessionCallback: MediaSession.Callback = MediaSessionCallback()

    @Inject
    lateinit var actualDriverRadioUseCase: ActualDriverRadioUseCase

    /**
     * Every controller receives the same single session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession {
        return mediaSession
    }

    override fun onCreate() {
        super.onCreate()
        // Tapping the notification opens the driver radio modal in the main activity
        val navigator = toNavigator()
        // FLAG_UPDATE_CURRENT replaces any existing pending intent's extras for this request code;
        // FLAG_IMMUTABLE stops receivers from altering it.
        val pIntent = PendingIntent.getActivity(
            navigator.context,
            100,
            Intent().apply {
                setClassName(
                    navigator.context.applicationContext.packageName,
                    "com.calvodex.formulae.main.MainActivity"
                )
                data = Uri.parse("fe-modal://driver_radio")
                setPackage(navigator.context.packageName)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The player manages audio focus, pauses when output becomes noisy (such as headphones
        // unplugged) and holds a network wake lock while streaming.
        val exoPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */true)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()
            .apply {
                addListener(PlayerErrorListener(this@DriverRadioService))
            }

        val radioTrackSelector = RadioTrackSelector(exoPlayer)

        // mediaSession.player returns the RadioTrackSelector given here, so every player call in
        // this service goes through that wrapper.
        mediaSession = MediaSession.Builder(this, radioTrackSelector)
            .setSessionActivity(pIntent)
            .setCallback(sessionCallback)
            .build()

        val notificationProvider =
            DefaultMediaNotificationProvider.Builder(this)
                .build()
                .apply { setSmallIcon(R.drawable.ic_e_logo) }
        setMediaNotificationProvider(notificationProvider)
    }

    /**
     * Clears the actual driver first, then releases player and session; exceptions from session
     * release are swallowed so super.onDestroy still runs.
     */
    override fun onDestroy() {
        actualDriverRadioUseCase.setNotActualDriverRadio()
        mediaSession.player.release()
        try {
            mediaSession.release()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Removing the app's task asks the service to stop instead of playing on in the background.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
    }

    /**
     * A blank radio or image URL becomes Uri.EMPTY rather than an invalid parsed Uri. The new item
     * replaces whatever was loaded, then prepare and play start it in that order.
     */
    private fun playDriver(driver: ActualDriverEntity) {
        val mediaId = driver.id
        val mediaUri = driver.radioUrl.let { if (it.isBlank()) Uri.EMPTY else it.toUri() }
        val artworkUri = driver.profileImageUrl.let {
            if (it.isBlank()) Uri.EMPTY else it.toUri()
        }
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(getString(R.string.driver_radio_notification_title))
            .setArtist(driver.fullName)
            .setArtworkUri(artworkUri)
            .build()

        MediaItem.Builder()
            .setMediaId(mediaId)
            .setMediaMetadata(mediaMetadata)
            .setUri(mediaUri)
            .build().also {
                mediaSession.player.setMediaItem(it)
                mediaSession.player.prepare()
                mediaSession.player.play()
            }
    }

    private inner class MediaSessionCallback : MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // Starts from the default result and adds both custom commands; without them the
            // session would reject these commands from this controller. Player commands stay
            // unchanged.
            val connectionResult = super.onConnect(session, controller)
            val availableSessionCommands =
                connectionResult.availableSessionCommands.buildUpon().add(
                    SessionCommand(PLAY_STOP_REMOVE_DRIVER, Bundle())
                ).add(
                    SessionCommand(PLAY_STOP_RADIO, Bundle())
                )
                    .build()

            return MediaSession.ConnectionResult.accept(
                availableSessionCommands,
                connectionResult.availablePlayerCommands
            )
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            // Both actions play the decoded driver, or stop when the extras don't decode to one;
            // only the remove action also clears the actual driver radio. Both reply success at
            // once.
            when (customCommand.customAction) {
                PLAY_STOP_RADIO -> {
                    ActualDriverEntity.fromBundle(customCommand.customExtras)?.let { driver ->
                        playDriver(driver)
                    } ?: run {
                        mediaSession.player.stop()
                    }
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }

                PLAY_STOP_REMOVE_DRIVER -> {
                    ActualDriverEntity.fromBundle(customCommand.customExtras)?.let { driver ->
                        playDriver(driver)
                    } ?: run {
                        actualDriverRadioUseCase.setNotActualDriverRadio()
                        mediaSession.player.stop()
                    }
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }
            }
            // Any other action gets the default handling.
            return super.onCustomCommand(session, controller, customCommand, args)
        }
    }

    /**
     * Controllers must send exactly these action strings to reach onCustomCommand's branches.
     */
    companion object {
        const val PLAY_STOP_REMOVE_DRIVER = "play_stop_remove_driver"
        const val PLAY_STOP_RADIO = "play_stop_radio"
    }
}
