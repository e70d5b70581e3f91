package com.torsano.player

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.torsano.exoplayer2.f0
import com.torsano.exoplayer2.k
import com.torsano.exoplayer2.o
import com.torsano.exoplayer2.p
import com.torsano.exoplayer2.t0
import com.torsano.exoplayer2.u
import com.torsano.exoplayer2.ui.StyledPlayerView
import com.torsano.exoplayer2.upstream.q
import com.torsano.logging.Logger
import com.torsano.playback.MediaSourceProvider
import com.torsano.utils.findLifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.coroutineScope

/**
 * Holds one player that is rebuilt, not reused, when ownership or mute changes; the view, URL and
 * owner outlive each rebuild.
 */
internal class StorytellerPlayerImpl(
    private val applicationContext: Context,
    private val loggingService: Logger,
    private val videoPreloadService: MediaSourceProvider,
    private val priorityTaskManager: com.torsano.exoplayer2.util.z,
    playbackDataSource: com.torsano.exoplayer2.upstream.cache.c.b
) : Player(), PlayerDeadlockDetector.Listener {
    internal var player: u? = null
    private var videoUrl: String? = null
    private var playerView: StyledPlayerView? = null
    private var firstFrameCallback: (() -> Unit)? = null
    private var ownerContext: WeakReference<Context?> = WeakReference(null)
    /**
     * Added to every player built in createPlayer and removed in releasePlayer, so only the live
     * player writes the shared state.
     */
    private val playerListener = object: t0.c {
        override fun w(playWhenReady: Int, playbackSuppressionReason: Boolean) {
            // Only the Boolean argument decides the state: true gives Started, false gives Paused.
            playbackState.value = if (playbackSuppressionReason) PlaybackState.Started else PlaybackState.Paused
        }

        override fun C() {
            firstFrameCallback?.invoke()
        }

        override fun U(error: o) {
            val message = "unknown-playbackError, code: ${error.a_4}, errorName: ${error.a()}"
            loggingService.error(message, "StorytellerPlayerImpl", error)
            errorMessage.value = error
        }

        override fun F(isMuted: Boolean) {
            this@StorytellerPlayerImpl.isMuted.value = isMuted
        }

        override fun x(state: Int) {
            when (state) {
                // buffering
                2 -> isReady.value = true
                // ready
                3 -> isReady.value = false
                // ended
                4 -> playbackState.value = PlaybackState.Ended
            }
        }

        override fun X(mediaItem: f0?, reason: Int) {
            // Only reason 0 emits an event; other reasons are dropped.
            if (reason == 0) {
                events.tryEmit(Unit)
            }
        }
    }

    private val lifecycleObserver = PlayerDeadlockDetector(this)

    /**
     * Suspends the caller for as long as reporting runs, which ends only on cancellation.
     */
    override suspend fun setOnProgressChangedListener(callback: (progress: Float) -> Boolean) {
        coroutineScope {
            ProgressReportingJob(20, this@StorytellerPlayerImpl, progreassCallback = callback).run(this)
        }
    }

    override fun reportError(requestNumber: Int, id: String) {
        if (player == null) {
            return
        }
        // Later load calls act only when given null or this same id.
        sourceUrl = id
        player?.k(requestNumber)
        player?.R(true)
    }

    override fun attach(originalOwnerContext: Context?, oldParentCallback: (ViewGroup) -> Unit) {
        val ownerContext = ownerContext.get()
        loggingService.info("current owner ${this.ownerContext.get()} asking ${originalOwnerContext}", "StorytellerPlayerImpl")
        // Refused only when a live owner exists and differs; with no owner, or a collected one,
        // any caller proceeds.
        if (ownerContext != null && ownerContext != originalOwnerContext) {
            loggingService.warn("current owner ${this.ownerContext.get()} but ${originalOwnerContext} asked to release", "StorytellerPlayerImpl")
            return
        }

        val view = playerView
        if (view != null) {
            // The callback gets the view's parent, or its grandparent when the parent is not a
            // ViewGroup; with neither, it is not called.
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

        // Read before releasePlayer so the new player starts from the same point; 0 when there is
        // no player.
        val previousTimestamp = player?.let {
            it.D0()
            it.F
        } ?: 0
        val isMuted = player?.n() ?: false
        releasePlayer()
        createPlayer(initialMS = previousTimestamp, isMuted = isMuted)
        // Clearing ownership lets the next playInView claim the player without being refused
        // above.
        this.ownerContext.clear()
    }

    override fun load(url: String?) {
        if (player == null) {
            return
        }
        if (url == null || url == sourceUrl) {
            player?.R(false)
        }
    }

    override fun playInView(videoUrl: String, view: StyledPlayerView, oldParentCallback: (ViewGroup) -> Unit) {
        // Passes the current owner, so the ownership check never refuses this call.
        attach(originalOwnerContext = ownerContext.get(), oldParentCallback = oldParentCallback)

        val ownerContext = view.context
        loggingService.info("Taking ownership $ownerContext", "StorytellerPlayerImpl")
        // Held weakly so the player does not keep the view's context alive; once it is collected,
        // attach treats the player as unowned.
        this.ownerContext = WeakReference(ownerContext)
        playerView = view
        player?.let {
            attachPlayerToView(it, view)
        }

        this.videoUrl = videoUrl
        val source = videoPreloadService.createSource(videoUrl)
        player?.apply {
            u0(source)
            d()
        }

    }

    override fun whenReady(callback: () -> Unit) {
        firstFrameCallback = callback
    }

    override fun getPlayer(): p? {
        return player
    }

    override fun release() {
        if (player == null) {
            return
        }
        player?.d0(0)
        player?.R(true)
    }

    override fun setMuted(shouldMute: Boolean) {
        // Mute is applied by rebuilding the player at the saved position, then reloading the last
        // URL; nothing loads if no URL was played yet.
        errorMessage.value = null
        val previousTimestamp = player?.let {
            it.D0()
            it.F
        } ?: 0
        releasePlayer()
        createPlayer(initialMS = previousTimestamp, isMuted = shouldMute)

        val videoUrl = videoUrl
        if (videoUrl != null) {
            this.videoUrl = videoUrl
            val source = videoPreloadService.createSource(videoUrl)
            player?.apply {
                u0(source)
                d()
            }
        }
    }

    private fun createPlayer(initialMS: Int, isMuted: Boolean) {
        val mediaSourceFactory = com.torsano.exoplayer2.source.f(q.a(applicationContext))
        val builder = p.b(applicationContext)
        val loadControl = k()
        // Each builder field is written only after checking that builder.u is still false; u is
        // set true after the last write.
        com.torsano.exoplayer2.util.a.d(!builder.u)
        builder.f = androidx.media3.exoplayer.o(loadControl, 2)
        val trackSelector = com.torsano.exoplayer2.trackselection.d(applicationContext)
        com.torsano.exoplayer2.util.a.d(!builder.u)
        builder.e = androidx.media3.exoplayer.n(trackSelector, 2)
        com.torsano.exoplayer2.util.a.d(!builder.u)
        builder.d_3 = androidx.media3.exoplayer.p(mediaSourceFactory, 1)
        com.torsano.exoplayer2.util.a.d(!builder.u)
        builder.j = priorityTaskManager
        com.torsano.exoplayer2.util.a.d(!builder.u)
        builder.u = true
        // The listener is added before initialization and player is assigned last, so the field
        // stays null until the new instance is set up.
        u(builder).run {
            a0(playerListener)
            initializeSimpleExoPlayer(this, initialMS, isMuted)
            player = this
        }
    }

    private fun initializeSimpleExoPlayer(player: p, initialMS: Int, isMuted: Boolean) {
        val playerView = playerView
        if (playerView != null) {
            attachPlayerToView(player, playerView)
        }

        player.k(initialMS)
        player.R(isMuted)
    }

    private fun attachPlayerToView(player: p, playerView: StyledPlayerView) {
        // The detector moves only when the view's context has a lifecycle owner; without one the
        // view still gets the player.
        playerView.context.findLifecycleOwner()?.lifecycleScope?.let {
            val detector = lifecycleObserver
            // Leaves the previous player and clears its flags before seeding them from the new
            // one.
            detector.job?.cancel(null)
            detector.player?.Z(detector)
            detector.playWhenReady = false
            detector.isBuffering = false
            detector.isPlaying = false
            detector.isLoading = false
            detector.scope = it
            detector.player = player
            detector.playWhenReady = player.n()
            detector.isBuffering = player.h() == 2
            detector.isPlaying = player.c()
            detector.isLoading = player.A()
            // Removed first so the detector is never registered twice
            player.Z(detector)
            player.a0(detector)
        }

        playerView.setPlayer(player)
        playerView.setErrorMessageProvider(null)
        // Keeps the last frame visible while setMuted or attach swap the player.
        playerView.setKeepContentOnPlayerReset(true)
    }

    private fun releasePlayer() {
        if (player == null) {
            return
        }
        player?.x0()
        player?.Z(playerListener)
        // The view lets go before r0 runs; player is nulled so later calls return early.
        playerView?.setPlayer(null)
        player?.r0()
        player = null
    }

    companion object
}
