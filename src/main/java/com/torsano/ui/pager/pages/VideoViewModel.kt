/*
 * Runs one video page of a story pager. It turns page visibility and story state into flows that
 * prepare the player, load the play-card bitmap and decide whether the video should play. While
 * the page is current, it starts four collectors for loading, auto-playback, page views and player
 * state, and keeps them in jobsByKey. When the page stops being current, all four are cancelled
 * together. Every coroutine runs in viewModelScope, so any still running end when the view model
 * is cleared.
 */
package com.torsano.ui.pager.pages

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.torsano.analytics.PlaybackTimer
import com.torsano.datasource.StorytellerDataSource
import com.torsano.component.StoryComponent
import com.torsano.imageloading.IdentityFunction
import com.torsano.imageloading.BitmapLoader.loadBitmap
import com.torsano.logging.Logger
import com.torsano.pagecontrols.AutoPlaybackTrigger
import com.torsano.pagecontrols.FilteredBooleanFlow
import com.torsano.pagecontrols.PageViewReporter
import com.torsano.pagecontrols.PlaybackStateCollector
import com.torsano.pagecontrols.PlayerPositionListener
import com.torsano.pagecontrols.PlayerStateHandler
import com.squareup.picasso.Picasso
import com.torsano.player.Player
import com.torsano.playback.MediaCallback
import com.torsano.playback.MediaSourceProvider
import com.torsano.ui.pager.StoryPagerViewModel
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class VideoViewModel(
    dataSource: StorytellerDataSource,
    storyViewModel: StoryViewModel,
    storyPagerViewModel: StoryPagerViewModel,
    storyId: String,
    pageId: String,
    scope: StoryComponent,
    private val picasso: Picasso,
    private val videoPreloadService: MediaSourceProvider,
    storytellerPlayer: Player,
    internal val loggingService: Logger,
) : BasePageViewModel(dataSource, storyViewModel, storyId, pageId, scope, storytellerPlayer), MediaCallback {

    /**
     * Null until the play-card bitmap has loaded in the first init coroutine below.
     */
    internal val playCardUri = MutableStateFlow<Bitmap?>(null)

    init {
        // The timer is created and restarted during construction and is not kept in a field.
        PlaybackTimer(viewerAnalytics, storytellerPlayer, story, pageIndex, page, viewModelScope).restart()
    }

    /**
     * Backs getPagerVisibility, so the pager reads this spinner flag as its visibility.
     */
    internal val showSpinner = MutableStateFlow(false)
    /**
     * Reset to false on every isFullyVisible emission and whenever the player reports an error.
     */
    internal val playerLoading = MutableStateFlow(false)
    internal val videoRendered = MutableStateFlow(false)
    /**
     * Holds the current prepare coroutine so it can be cancelled before another one starts.
     */
    private var playbackJob: Job? = null

    override fun getPagerVisibility(): StateFlow<Boolean>
        = showSpinner

    /**
     * True only when the page is fully visible and both resumedState and shareInProgress are
     * false. Eager sharing with an initial false gives updatePlayback a value to read from the
     * start.
     */
    internal val shouldPlayVideo = combine(
        isFullyVisible,
        storyViewModel.resumedState,
        storyViewModel.shareInProgress,
    ) { isVisible, isSpinnerShowing, isAdPlaying ->
        isVisible && !isSpinnerShowing && !isAdPlaying
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val videoUrl = MutableStateFlow<String?>(null)

    /**
     * Maps each companion key to its running collector, so each key holds at most one live job.
     */
    private val jobsByKey = mutableMapOf<String, Job>()

    init {

        // The bitmap load starts only after onUriPrepared returns, because both run in the same
        // coroutine.
        viewModelScope.launch {
            videoPreloadService.onUriPrepared(page.uri, this@VideoViewModel, page.isAd)
            playCardUri.value = loadBitmap(picasso, page.playCardUri, IdentityFunction.IDENTITY)
        }

        // A StateFlow skips equal consecutive values, so updatePlayback runs once at start and
        // then on each change.
        shouldPlayVideo.onEach {
            updatePlayback()
        }.launchIn(viewModelScope)

        // The previous prepare job is cancelled first so two prepare calls never overlap. An
        // emission of false only cancels.
        isFullyVisible.onEach { playbackJob?.cancel()
            if (it) playbackJob = viewModelScope.launch {
                storytellerPlayer.prepare(PlayerPositionListener(this@VideoViewModel))
            }
        }.launchIn(viewModelScope)

        // Each collector replaces the job already under its key, so a repeated true restarts it
        // rather than adding a duplicate.
        isCurrentPage.onEach {
            if (it) {
                videoUrl.value = page.uri.toString()

                combine(
                    storytellerPlayer.isReady,
                    storytellerPlayer.isMuted,
                ) { buffering, hasBufferedVideo -> PlaybackStateCollector(this@VideoViewModel).update(buffering as Boolean, hasBufferedVideo as Boolean) }.launchIn(viewModelScope).also {
                    // Replace any earlier job stored under the same key
                    jobsByKey[JOB_LOADING_AND_SPINNER]?.cancel()
                    jobsByKey[JOB_LOADING_AND_SPINNER] = it
                }

                storytellerPlayer.events.onEach { AutoPlaybackTrigger(this@VideoViewModel).trigger() }.launchIn(viewModelScope).also {
                    jobsByKey[JOB_AUTO_PLAYBACK]?.cancel()
                    jobsByKey[JOB_AUTO_PLAYBACK] = it
                }
                FilteredBooleanFlow(isFullyVisible).onEach { PageViewReporter(this@VideoViewModel).report() }.launchIn(viewModelScope).also {
                    jobsByKey[JOB_PAGE_VIEW]?.cancel()
                    jobsByKey[JOB_PAGE_VIEW] = it
                }
                storytellerPlayer.playbackState.onEach { PlayerStateHandler(this@VideoViewModel).handle(it as Player.PlaybackState) }.launchIn(viewModelScope).also {
                    jobsByKey[JOB_PLAYER_STATE]?.cancel()
                    jobsByKey[JOB_PLAYER_STATE] = it
                }

            } else {
                // Clearing the map after cancelling lets the next true start all four collectors
                // afresh.
                videoUrl.value = null
                jobsByKey.forEach {
                    it.value.cancel()
                }
                jobsByKey.clear()
            }
        }.launchIn(viewModelScope)

        // An error always stops the loading flag. It marks the video as rendered only while the
        // page is fully visible.
        combine(isFullyVisible, storytellerPlayer.errorMessage) { isActive, errorMessage ->
            if (errorMessage != null) {
                playerLoading.value = false
                if (isActive) videoRendered.value = true
            }
        }.launchIn(viewModelScope)

        isFullyVisible.onEach {
            playerLoading.value = false
        }.launchIn(viewModelScope)
    }

    /**
     * If neither branch matches, so the video should not play and the page is not current, nothing
     * is called.
     */
    private fun updatePlayback() {
        if (shouldPlayVideo.value) {
            storytellerPlayer.reportError(0, this.pageId)
        } else if (isCurrentPage.value) {
            storytellerPlayer.load(null)
        }
    }

    /**
     * Not called from init, so the owner must call it for this instance to be registered as a
     * callback.
     */
    fun registerCallbacks() {
        videoPreloadService.registerCallback(this)
    }

    /**
     * Runs only if this object is added as an observer to a lifecycle, and then on each ON_RESUME.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMarkPageAsRead() {
        dataSource.storiesDataModel.markPageAsRead(storyId, pageId)
    }

    /**
     * Takes only per-page arguments. The other constructor parameters must come from the
     * implementation.
     */
    internal interface VideoViewModelFactory {
        fun createVideoViewModel(
            dataSource: StorytellerDataSource,
            storyViewModel: StoryViewModel,
            storyPagerViewModel: StoryPagerViewModel,
            storyId: String,
            pageId: String,
            scope: StoryComponent,
        ): VideoViewModel
    }

    /** The creator as the fragment reads it from the root component. */
    internal interface Factory : VideoViewModelFactory

    /**
     * Keys into jobsByKey, one per collector started while the page is current.
     */
    companion object {
        private const val JOB_LOADING_AND_SPINNER = "JOB_LOADING_AND_SPINNER"
        private const val JOB_PLAYER_STATE = "JOB_PLAYER_STATE"
        private const val JOB_AUTO_PLAYBACK = "JOB_AUTO_PLAYBACK"
        private const val JOB_PAGE_VIEW = "JOB_PAGE_VIEW"
    }
}
