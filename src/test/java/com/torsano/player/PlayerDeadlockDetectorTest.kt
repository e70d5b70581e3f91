/*
 * Drives `PlayerDeadlockDetector` by calling its listener callbacks directly while Robolectric's
 * paused main looper stands in for the clock. Each test builds a real `StorytellerPlayerImpl`
 * whose media provider never loads anything. The detector takes an activity's `lifecycleScope` and
 * the inner player, and publishes its report through the player's `errorMessage`. Order matters:
 * the detector must be told that play is wanted and that the player is buffering before time is
 * advanced.
 */
package com.torsano.player

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.torsano.domain.entities.stories.Story
import com.torsano.logging.DefaultLogger
import com.torsano.playback.MediaCallback
import com.torsano.playback.MediaSourceProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The story player's deadlock watch: a player that wants to play and buffers with nothing loading
 * for 10 s reports error 1000001; leaving that state in time reports nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerDeadlockDetectorTest {
    /**
     * `createSource` throws, so any attempt to load media would fail; the other callbacks do
     * nothing.
     */
    private val noSources = object : MediaSourceProvider {
        override fun createSource(url: String): MediaSource = throw UnsupportedOperationException()
        override fun onStoryPrepared(story: Story, callback: MediaCallback) = Unit
        override fun onUriPrepared(uri: Uri, callback: MediaCallback, buffer: Boolean) = Unit
        override fun registerCallback(callback: MediaCallback) = Unit
    }

    private fun playerAndDetector(): Pair<StorytellerPlayerImpl, PlayerDeadlockDetector> {
        val player = StorytellerPlayerImpl(
            ApplicationProvider.getApplicationContext(), DefaultLogger(), noSources,
            PriorityTaskManager(), CacheDataSource.Factory()
        )
        player.setMuted(false)
        // `setup()` drives the activity to resumed, so its `lifecycleScope` accepts work on the
        // main looper.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val detector = PlayerDeadlockDetector(player).apply {
            scope = activity.lifecycleScope
            this.player = player.player
        }
        return player to detector
    }

    @Test
    fun bufferingWithoutLoading_reportsDeadlockAfterTimeout() {
        val (player, detector) = playerAndDetector()
        detector.onPlayWhenReadyChanged(true, 1)
        // State 2 is ExoPlayer's buffering state; together with play-when-ready it starts the 10 s
        // watch.
        detector.onPlaybackStateChanged(2)

        // `idleFor` moves the main looper clock 11 s, past the 10 s limit, running the delayed
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        // The report is a `PlaybackException` carrying the detector's code on the player's
        // `errorMessage`.
        assertEquals(1_000_001, (player.errorMessage.value as PlaybackException).errorCode)
    }

    @Test
    fun loadingBeforeTimeout_cancelsTheReport() {
        val (player, detector) = playerAndDetector()
        detector.onPlayWhenReadyChanged(true, 1)
        detector.onPlaybackStateChanged(2)
        // At 5 s into the 10 s window, loading starts, which should cancel the pending report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        detector.onIsLoadingChanged(true)

        // The clock ends 15 s after buffering began, well past the original deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertNull(player.errorMessage.value)
    }
}
