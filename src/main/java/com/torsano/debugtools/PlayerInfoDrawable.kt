/*
 * Shows one ExoPlayer's status as lines of text in a translucent debug overlay. The constructor
 * fills a mutable State from the player's current getters and registers an analytics listener.
 * Each callback then overwrites a State field, or appends to an error list, and most callbacks
 * request a redraw through invalidateSelf. draw reads State from top to bottom: one label per
 * field, then the format lines, then the error lines in the highlight paint. State is written by
 * the listener and read by draw; after construction the player itself is never queried again.
 */
package com.torsano.debugtools

import android.graphics.Canvas
import android.graphics.PixelFormat

import com.torsano.core.formatCompact
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation

import java.util.concurrent.atomic.AtomicInteger

/**
 * Each instance owns its own State and listener, so several overlays can watch different players
 * and are told apart by instanceId.
 */
internal class PlayerInfoDrawable(
    player: ExoPlayer,
) : TextOverlayDrawable() {

    /**
     * Taken from a counter shared by every instance, so the first overlay built shows 0 and the
     * next shows 1, whichever player each one watches.
     */
    private val instanceId = instanceCounter.getAndIncrement()

    /**
     * Reported as translucent so the system does not treat the overlay as hiding what is drawn
     * beneath it.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Strings here are already formatted for display, so draw only concatenates them. The two
     * error lists only grow: each failure adds one entry and none is ever removed.
     */
    private data class State(
        var instance: String = "",
        var isReleased: Boolean = false,
        var playWhenReady: Boolean = false,
        var playWhenReadyChangeReason: String = "",
        var playbackState: String = "",
        var playbackSuppressionReason: String = "",
        var repeatMode: String = "",
        var videoDecoder: String = "",
        var videoFormat: List<String> = emptyList(),
        var audioDecoder: String = "",
        var audioFormat: List<String> = emptyList(),
        var playerErrors: MutableList<String> = mutableListOf(),
        var codecErrors: MutableList<String> = mutableListOf(),
        var totalBytesLoaded: Long = 0,
        var totalLoadTimeMs: Int = 0,
        var downloadBitrate: Long = 0,
        var isLoading: Boolean = false,
        var isPlaying: Boolean = false,
        var droppedFrames: Int = 0,
    )

    private val state = State()

    init {
        /**
         * State is seeded from the player's current getters so the overlay is correct before any
         * event arrives; for example, a player that is already ready shows "Ready" at once.
         */
        player.addAnalyticsListener(PlayerEventListener())
        state.instance = "@" + Integer.toHexString(player.hashCode())
        state.playbackState = playbackStateName(player.playbackState)
        state.playWhenReady = player.playWhenReady
        state.isLoading = player.isLoading
        state.isPlaying = player.isPlaying
        /**
         * An unknown repeat mode falls back to its raw number, so 7 shows as "7". The same table
         * appears in onRepeatModeChanged, and the two must stay in step.
         */
        state.repeatMode = when (val repeatMode = player.repeatMode) {
            Player.REPEAT_MODE_OFF -> "Off"
            Player.REPEAT_MODE_ONE -> "One"
            Player.REPEAT_MODE_ALL -> "All"
            else -> repeatMode.toString()
        }
        /**
         * Only NONE and transient audio focus loss get names; any other reason shows as its
         * integer, with the same mapping as the change handler.
         */
        state.playbackSuppressionReason = when (val suppressionReason = player.playbackSuppressionReason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> "NONE"
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> "Audio focus lost"
            else -> suppressionReason.toString()
        }
    }

    /**
     * An inner class, so its callbacks write straight into this drawable's state; each handler
     * replaces the matching field and usually calls invalidateSelf so that draw runs again.
     */
    private inner class PlayerEventListener : AnalyticsListener {
        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            state.isPlaying = isPlaying
            invalidateSelf()
        }

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            state.droppedFrames = droppedFrames
            invalidateSelf()
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, playbackState: Int) {
            state.playbackState = playbackStateName(playbackState)
            invalidateSelf()
        }

        override fun onVideoCodecError(
            eventTime: AnalyticsListener.EventTime,
            videoCodecError: Exception
        ) {
            // A codec exception with no message still adds an entry, shown as "No message".
            val message = videoCodecError.message ?: "No message"
            state.codecErrors.add(message)
            invalidateSelf()
        }

        override fun onAudioCodecError(
            eventTime: AnalyticsListener.EventTime,
            audioCodecError: Exception
        ) {
            // Audio and video codec errors share one list, so draw prints both under the "Codecs:"
            // prefix in the order they arrived.
            val message = audioCodecError.message ?: "No message"
            state.codecErrors.add(message)
            invalidateSelf()
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            // Stores the error code name rather than the message, so repeated failures of the same
            // kind add identical entries.
            val message = error.errorCodeName
            state.playerErrors.add(message)
            invalidateSelf()
        }

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
            state.repeatMode = when (repeatMode) {
                Player.REPEAT_MODE_OFF -> "Off"
                Player.REPEAT_MODE_ONE -> "One"
                Player.REPEAT_MODE_ALL -> "All"
                else -> repeatMode.toString()
            }
            invalidateSelf()
        }

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            // All three load fields are replaced together. This handler does not call
            // invalidateSelf, so the new numbers appear on the next redraw that another event
            // triggers.
            state.downloadBitrate = bitrateEstimate
            state.totalLoadTimeMs = totalLoadTimeMs
            state.totalBytesLoaded = totalBytesLoaded
        }

        override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            // No redraw is requested here either; the audio format lines appear once another
            // callback invalidates the drawable.
            state.audioFormat = formatLines(format)
        }

        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            state.videoFormat = formatLines(format)
            invalidateSelf()
        }

        override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
            // Only set, never cleared; once the player is released the overlay keeps showing its
            // last values together with isReleased true.
            state.isReleased = true
            invalidateSelf()
        }

        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
            state.isLoading = isLoading
            invalidateSelf()
        }

        override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
            state.audioDecoder = decoderName
            invalidateSelf()
        }

        override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
            state.playbackSuppressionReason = when (playbackSuppressionReason) {
                Player.PLAYBACK_SUPPRESSION_REASON_NONE -> "NONE"
                Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> "Audio focus lost"
                else -> playbackSuppressionReason.toString()
            }
            invalidateSelf()
        }

        override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
            state.videoDecoder = decoderName
            invalidateSelf()
        }

        override fun onPlayWhenReadyChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            oldPlayWhenReadyChangeReason: Int
        ) {
            state.playWhenReady = playWhenReady
            // The reason parameter is mapped to a short word; an unmapped value shows as its
            // integer.
            state.playWhenReadyChangeReason = when (oldPlayWhenReadyChangeReason) {
                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> "User"
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> "AudioFocusLost"
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> "AudioNoisy"
                Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> "Remote"
                Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> "EndOfMediaItem"
                else -> oldPlayWhenReadyChangeReason.toString()
            }
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        // textY is reset to primaryPx on each pass so the lines are laid out from the top again
        // instead of continuing below the previous frame.
        textY = primaryPx

        drawLabel(canvas, "consoleId: $instanceId")
        drawLabel(canvas, "Player id: ${state.instance}")
        // Empty labels serve as blank spacer lines between groups.
        drawLabel(canvas, "")
        drawLabel(canvas, "PlayWhenReady ${state.playWhenReady}, ${state.playWhenReadyChangeReason}")
        drawLabel(canvas, "PlayerState ${state.playbackState}")
        drawLabel(canvas, "isLoading ${state.isLoading}")
        drawLabel(canvas, "isPlaying ${state.isPlaying}")
        drawLabel(canvas, "playbackSuppressionReason ${state.playbackSuppressionReason}")
        drawLabel(canvas, "repeatMode ${state.repeatMode}")
        drawLabel(canvas, "isReleased ${state.isReleased}")
        drawLabel(canvas, "")

        drawLabel(canvas, "VideoCodec ${state.videoDecoder}")
        drawLabel(canvas, "VideoFormat:")
        // The list stays empty until the first video input format event, so only the heading shows
        // before then.
        state.videoFormat.forEach { drawLabel(canvas, it) }
        drawLabel(canvas, "")

        drawLabel(canvas, "AudioCodec ${state.audioDecoder}")
        drawLabel(canvas, "AudioFormat:")
        state.audioFormat.forEach { drawLabel(canvas, it) }
        drawLabel(canvas, "")

        // The bitrate and total bytes go through formatCompact, while the load time is printed as
        // a raw millisecond count.
        drawLabel(
            canvas,
            "LoadBitrate ${state.downloadBitrate.formatCompact()}bits/s"
        )
        drawLabel(canvas, "LoadTime ${state.totalLoadTimeMs}[ms]")

        drawLabel(canvas, "TotalBytesLoaded ${state.totalBytesLoaded.formatCompact()}")
        drawLabel(canvas, "")

        drawLabel(canvas, "droppedFrames ${state.droppedFrames}")
        // Error lines bypass drawLabel in order to use highlightPaint, so textY is advanced by
        // textSizePx by hand for each entry.
        state.playerErrors.forEach {
            canvas.drawText("Player: $it", this.textLeft, this.textY, this.highlightPaint)
            this.textY += this.textSizePx
        }
        state.codecErrors.forEach {
            canvas.drawText("Codecs: $it", this.textLeft, this.textY, this.highlightPaint)
            this.textY += this.textSizePx
        }
    }

    companion object {
        /**
         * One counter for all instances; AtomicInteger gives distinct ids even if overlays are
         * built on different threads.
         */
        private val instanceCounter = AtomicInteger(0)
    }
}

/** The player state constant as a word; an unknown value shows as its number. */
private fun playbackStateName(playbackState: Int): String = when (playbackState) {
    Player.STATE_IDLE -> "Idle"
    Player.STATE_BUFFERING -> "Buffering"
    Player.STATE_READY -> "Ready"
    Player.STATE_ENDED -> "Ended"
    else -> playbackState.toString()
}

/** The format's main fields, one line each, for the overlay. */
private fun formatLines(format: Format): List<String> = listOf(
    "mime ${format.sampleMimeType}",
    "codecs ${format.codecs}",
    "bitrate ${format.bitrate}",
    "size ${format.width}x${format.height}",
    "frameRate ${format.frameRate}",
    "channels ${format.channelCount}",
    "sampleRate ${format.sampleRate}",
)
