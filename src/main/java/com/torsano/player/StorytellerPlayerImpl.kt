/*
 * Owns one ExoPlayer at a time and replaces it whenever ownership or mute changes: attach and
 * setMuted read the current position, tear the player down with releasePlayer and build a fresh
 * one with createPlayer at that position. playerListener turns ExoPlayer callbacks into updates of
 * the inherited playbackState, isReady, isMuted, errorMessage and events holders. playInView first
 * runs attach to hand off from the previous owner's view, then records the new view and its
 * context, binds the player and prepares a source from videoPreloadService. Each time a player
 * meets a view, attachPlayerToView moves the shared deadlock detector onto that player and the
 * view's lifecycle scope.
 */
package com.torsano.player

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.torsano.logging.Logger
import com.torsano.playback.MediaSourceProvider
import com.torsano.core.findLifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.coroutineScope

internal class StorytellerPlayerImpl(
    private val applicationContext: Context,
    private val loggingService: Logger,
    private val videoPreloadService: MediaSourceProvider,
    private val priorityTaskManager: PriorityTaskManager,
    playbackDataSource: CacheDataSource.Factory
) : Player(), PlayerDeadlockDetector.Listener {
    /**
     * Internal so ProgressReportingJob can read the position; stays null until attach first builds
     * a player, and load, reportError and release do nothing while it is null.
     */
    internal var player: ExoPlayer? = null
    private var videoUrl: String? = null
    private var playerView: StyledPlayerView? = null
    /**
     * Only one callback is held and it is not cleared after running, so it fires again when each
     * rebuilt player renders its first frame.
     */
    private var firstFrameCallback: (() -> Unit)? = null
    /**
     * Held weakly so the owning context is not kept alive; once cleared or collected, get()
     * returns null and attach skips its ownership check.
     */
    private var ownerContext: WeakReference<Context?> = WeakReference(null)
    private val playerListener = object: com.google.android.exoplayer2.Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            playbackState.value = if (playWhenReady) PlaybackState.Started else PlaybackState.Paused
        }

        override fun onRenderedFirstFrame() {
            firstFrameCallback?.invoke()
        }

        override fun onPlayerError(error: PlaybackException) {
            // The error is logged with its code and name, then published; setMuted clears it
            // again.
            val message = "unknown-playbackError, code: ${error.errorCode}, errorName: ${error.errorCodeName}"
            loggingService.error(message, "StorytellerPlayerImpl", error)
            errorMessage.value = error
        }

        override fun onIsPlayingChanged(isMuted: Boolean) {
            this@StorytellerPlayerImpl.isMuted.value = isMuted
        }

        // Idle (1) and any other state leave the holders untouched.
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // buffering
                2 -> isReady.value = true
                // ready
                3 -> isReady.value = false
                // ended
                4 -> playbackState.value = PlaybackState.Ended
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Reason 0 is the repeat transition, so events emits once each time the item loops.
            if (reason == 0) {
                events.tryEmit(Unit)
            }
        }
    }

    /**
     * A single detector reused for every player; attachPlayerToView resets its fields before
     * pointing it at a new one.
     */
    private val lifecycleObserver = PlayerDeadlockDetector(this)

    override suspend fun prepare(callback: (progress: Float) -> Boolean) {
        coroutineScope {
            // coroutineScope suspends until the polling loop ends, which happens only when the
            // caller's coroutine is cancelled; progress is reported every 20 ms.
            ProgressReportingJob(20, this@StorytellerPlayerImpl, progressCallback = callback).run(this)
        }
    }

    override fun reportError(requestNumber: Int, id: String) {
        if (player == null) {
            return
        }
        // Recording id here lets a later load with the same value pause playback.
        sourceUrl = id
        player?.seekTo(requestNumber.toLong())
        player?.playWhenReady = true
    }

    override fun attach(originalOwnerContext: Context?, oldParentCallback: (ViewGroup) -> Unit) {
        val ownerContext = ownerContext.get()
        loggingService.info("current owner ${this.ownerContext.get()} asking ${originalOwnerContext}", "StorytellerPlayerImpl")
        // A different live owner cannot take over; when called from playInView the stored owner is
        // passed in, so the check always passes.
        if (ownerContext != null && ownerContext != originalOwnerContext) {
            loggingService.warn("current owner ${this.ownerContext.get()} but ${originalOwnerContext} asked to release", "StorytellerPlayerImpl")
            return
        }

        val view = playerView
        if (view != null) {
            // A parent that is not a ViewGroup falls back to the grandparent; with neither, the
            // callback is not called.
            when (val parent = view.parent) {
                is ViewGroup -> oldParentCallback.invoke(parent)
                else -> {
                    val grandParent = parent?.parent
                    if (grandParent is ViewGroup) {
                        oldParentCallback.invoke(grandParent)
                    }
                }
            }
        }

        // Read before releasePlayer nulls the player, e.g. a position of 12345 ms makes the new
        // player seek to 12345.
        val previousTimestamp = player?.currentPosition?.toInt() ?: 0
        val isMuted = player?.playWhenReady ?: false
        releasePlayer()
        createPlayer(initialMS = previousTimestamp, isMuted = isMuted)
        // Cleared so that the next caller passes the ownership check; playInView sets the new
        // owner right after.
        this.ownerContext.clear()
    }

    override fun load(url: String?) {
        if (player == null) {
            return
        }
        // Any other url leaves playback unchanged.
        if (url == null || url == sourceUrl) {
            player?.playWhenReady = false
        }
    }

    override fun playInView(videoUrl: String, view: StyledPlayerView, oldParentCallback: (ViewGroup) -> Unit) {
        attach(originalOwnerContext = ownerContext.get(), oldParentCallback = oldParentCallback)

        val ownerContext = view.context
        loggingService.info("Taking ownership $ownerContext", "StorytellerPlayerImpl")
        this.ownerContext = WeakReference(ownerContext)
        playerView = view
        // attach above already built the player, so this binds it to the new view, replacing the
        // binding made to the previous view during createPlayer.
        player?.let {
            attachPlayerToView(it, view)
        }

        this.videoUrl = videoUrl
        val source = videoPreloadService.createSource(videoUrl)
        player?.apply {
            setMediaSource(source)
            prepare()
        }

    }

    override fun whenReady(callback: () -> Unit) {
        firstFrameCallback = callback
    }

    override fun getPlayer(): ExoPlayer? {
        return player
    }

    override fun release() {
        if (player == null) {
            return
        }
        // Rewinds to the default position of the first item and resumes; the player itself is not
        // freed here.
        player?.seekToDefaultPosition(0)
        player?.playWhenReady = true
    }

    override fun setMuted(shouldMute: Boolean) {
        // Clears the last error, then rebuilds the player at the current position and reloads the
        // last url given to playInView, if there is one.
        errorMessage.value = null
        val previousTimestamp = player?.currentPosition?.toInt() ?: 0
        releasePlayer()
        createPlayer(initialMS = previousTimestamp, isMuted = shouldMute)

        val videoUrl = videoUrl
        if (videoUrl != null) {
            this.videoUrl = videoUrl
            val source = videoPreloadService.createSource(videoUrl)
            player?.apply {
                setMediaSource(source)
                prepare()
            }
        }
    }

    private fun createPlayer(initialMS: Int, isMuted: Boolean) {
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(applicationContext))
        val builder = ExoPlayer.Builder(applicationContext)
        val loadControl = DefaultLoadControl()
        builder.setLoadControl(loadControl)
        val trackSelector = DefaultTrackSelector(applicationContext)
        builder.setTrackSelector(trackSelector)
        builder.setMediaSourceFactory(mediaSourceFactory)
        builder.setPriorityTaskManager(priorityTaskManager)
        // The listener is added before initialization so the seek and playWhenReady set there
        // already reach the state holders; player is assigned only once setup is done.
        builder.build().run {
            addListener(playerListener)
            initializeSimpleExoPlayer(this, initialMS, isMuted)
            player = this
        }
    }

    private fun initializeSimpleExoPlayer(player: ExoPlayer, initialMS: Int, isMuted: Boolean) {
        val playerView = playerView
        if (playerView != null) {
            attachPlayerToView(player, playerView)
        }

        player.seekTo(initialMS.toLong())
        player.playWhenReady = isMuted
    }

    private fun attachPlayerToView(player: ExoPlayer, playerView: StyledPlayerView) {
        // The detector is rewired only when the view's context yields a lifecycle owner; without
        // one the view still gets the player.
        playerView.context.findLifecycleOwner()?.lifecycleScope?.let {
            val detector = lifecycleObserver
            // Stops the old job and detaches from the previous player so state from that player
            // cannot leak into the new one.
            detector.deadlockJob?.cancel(null)
            detector.player?.removeListener(detector)
            detector.playWhenReady = false
            detector.buffering = false
            detector.stalled = false
            detector.loading = false
            detector.scope = it
            detector.player = player
            detector.playWhenReady = player.playWhenReady
            // State 2 is buffering.
            detector.buffering = player.playbackState == 2
            detector.stalled = player.isPlaying
            detector.loading = player.isLoading
            // Removed first so the detector is never registered twice
            player.removeListener(detector)
            player.addListener(detector)
        }

        playerView.setPlayer(player)
        playerView.setErrorMessageProvider(null)
        // Keeps the last frame visible while the player is swapped for a rebuilt one.
        playerView.setKeepContentOnPlayerReset(true)
    }

    private fun releasePlayer() {
        // Returns early when there is no player, so calling it twice in a row does nothing the
        // second time.
        if (player == null) {
            return
        }
        player?.stop()
        player?.removeListener(playerListener)
        // The view lets go before release runs; player is nulled so later calls return early.
        playerView?.setPlayer(null)
        player?.release()
        player = null
    }

    companion object
}
