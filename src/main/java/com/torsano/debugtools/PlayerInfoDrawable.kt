package com.torsano.debugtools

import android.graphics.Canvas
import android.graphics.PixelFormat

import androidx.constraintlayout.compose.i0

import com.torsano.core.formatCompact
import com.torsano.exoplayer2.Format
import com.torsano.exoplayer2.Player
import com.torsano.exoplayer2.PlaybackException
import com.torsano.exoplayer2.analytics.AnalyticsListener

import java.util.concurrent.atomic.AtomicInteger

/**
 * Debug overlay that shows one player's state as text. Listener callbacks update the fields and
 * ask for a redraw, and draw reads them back.
 */
internal class PlayerInfoDrawable(
    player: Player,
) : TextOverlayDrawable() {

    /**
     * Sequence number taken from a counter shared by all instances and shown as consoleId. It
     * starts at 0, so the first overlay shows 0 and the next 1.
     */
    private val instanceId = instanceCounter.getAndIncrement()

    /**
     * Only text is painted, so the rest of the bounds must be reported as see-through.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Every field has a default, so draw can run before any callback has arrived. The error lists
     * are only appended to and keep growing while the overlay lives.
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

    /**
     * The listener covers later changes, and the fields are seeded from the player's current
     * values so the overlay is filled before the first event.
     */
    init {
        player.a(PlayerEventListener())
        state.instance = "@" + Integer.toHexString(player.hashCode())
        state.playbackState = i0.b(player.h())
        state.playWhenReady = player.n()
        state.isLoading = player.c()
        state.isPlaying = player.A()
        /**
         * Any mode outside the three known constants is shown as its raw number. The mapping is
         * the same as in the repeat-mode callback.
         */
        state.repeatMode = when (val repeatMode = player.l()) {
            Player.REPEAT_MODE_OFF -> "Off"
            Player.REPEAT_MODE_ONE -> "One"
            Player.REPEAT_MODE_ALL -> "All"
            else -> repeatMode.toString()
        }
        /**
         * An unknown suppression reason is shown as its raw number.
         */
        state.playbackSuppressionReason = when (val suppressionReason = player.E()) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> "NONE"
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> "Audio focus lost"
            else -> suppressionReason.toString()
        }
    }

    /**
     * Each callback replaces or appends to one part of state.
     */
    private inner class PlayerEventListener : AnalyticsListener {
        override fun a(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            state.isPlaying = isPlaying
            invalidateSelf()
        }

        override fun d(droppedFrames: Int, eventTime: AnalyticsListener.EventTime) {
            state.droppedFrames = droppedFrames
            invalidateSelf()
        }

        override fun e(eventTime: AnalyticsListener.EventTime, playbackState: Int) {
            state.playbackState = i0.b(playbackState)
            invalidateSelf()
        }

        override fun f(
            eventTime: AnalyticsListener.EventTime,
            videoCodecError: Exception
        ) {
            // Video and audio codec errors go into the same list. A null message becomes "No
            // message", so every failure still adds a line.
            val message = videoCodecError.message ?: "No message"
            state.codecErrors.add(message)
            invalidateSelf()
        }

        override fun g(
            eventTime: AnalyticsListener.EventTime,
            audioCodecError: Exception
        ) {
            val message = audioCodecError.message ?: "No message"
            state.codecErrors.add(message)
            invalidateSelf()
        }

        override fun h(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            val message = error.a()
            state.playerErrors.add(message)
            invalidateSelf()
        }

        override fun i(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
            state.repeatMode = when (repeatMode) {
                Player.REPEAT_MODE_OFF -> "Off"
                Player.REPEAT_MODE_ONE -> "One"
                Player.REPEAT_MODE_ALL -> "All"
                else -> repeatMode.toString()
            }
            invalidateSelf()
        }

        override fun j(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            state.downloadBitrate = bitrateEstimate
            state.totalLoadTimeMs = totalLoadTimeMs
            state.totalBytesLoaded = totalBytesLoaded
        }

        override fun k(eventTime: AnalyticsListener.EventTime, format: Format) {
            state.audioFormat = i0.c(format)
        }

        override fun l(eventTime: AnalyticsListener.EventTime, format: Format) {
            state.videoFormat = i0.c(format)
            invalidateSelf()
        }

        /**
         * Release only sets the flag, so the last known values stay on screen.
         */
        override fun m(eventTime: AnalyticsListener.EventTime) {
            state.isReleased = true
            invalidateSelf()
        }

        override fun n(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
            state.isLoading = isLoading
            invalidateSelf()
        }

        override fun p(eventTime: AnalyticsListener.EventTime, decoderName: String) {
            state.audioDecoder = decoderName
            invalidateSelf()
        }

        override fun q(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
            state.playbackSuppressionReason = when (playbackSuppressionReason) {
                Player.PLAYBACK_SUPPRESSION_REASON_NONE -> "NONE"
                Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> "Audio focus lost"
                else -> playbackSuppressionReason.toString()
            }
            invalidateSelf()
        }

        override fun r(eventTime: AnalyticsListener.EventTime, decoderName: String) {
            state.videoDecoder = decoderName
            invalidateSelf()
        }

        override fun u(
            oldPlayWhenReadyChangeReason: Int,
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean
        ) {
            state.playWhenReady = playWhenReady
            // An unknown reason is shown as its raw number.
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

    /**
     * textY is reset to primaryPx so each frame starts at the same top position. Empty labels
     * separate the groups.
     */
    override fun draw(canvas: Canvas) {
        textY = primaryPx

        drawLabel(canvas, "consoleId: $instanceId")
        drawLabel(canvas, "Player id: ${state.instance}")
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
        state.videoFormat.forEach { drawLabel(canvas, it) }
        drawLabel(canvas, "")

        drawLabel(canvas, "AudioCodec ${state.audioDecoder}")
        drawLabel(canvas, "AudioFormat:")
        state.audioFormat.forEach { drawLabel(canvas, it) }
        drawLabel(canvas, "")

        // formatCompact shortens the number, and the unit is appended after it.
        drawLabel(
            canvas,
            "LoadBitrate ${formatCompact(state.downloadBitrate)}bits/s"
        )
        drawLabel(canvas, "LoadTime ${state.totalLoadTimeMs}[ms]")

        drawLabel(canvas, "TotalBytesLoaded ${formatCompact(state.totalBytesLoaded)}")
        drawLabel(canvas, "")

        drawLabel(canvas, "droppedFrames ${state.droppedFrames}")
        state.playerErrors.forEach {
            canvas.drawText("Player: $it", this.textLeft, this.textY, this.highlightPaint)
        }
        state.codecErrors.forEach {
            canvas.drawText("Codecs: $it", this.textLeft, this.textY, this.highlightPaint)
        }
    }

    companion object {
        /**
         * Shared by every instance. getAndIncrement is atomic, so overlays created on different
         * threads still get distinct ids.
         */
        private val instanceCounter = AtomicInteger(0)
    }
}
