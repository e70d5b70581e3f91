package com.torsano.ui.pager

import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import com.torsano.clips.Clip
import com.torsano.component.StoryComponent
import com.torsano.core.LinkNavigator
import com.torsano.playback.MediaSourceProvider
import com.torsano.player.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One clip page: its video (played while the page is resumed), playcard thumbnail, play/spinner/refresh
 * state and the clip's action buttons.
 */
internal class ClipViewModel(
    val clip: Clip,
    private val pagerModel: ClipPagerViewModel,
    private val component: StoryComponent,
    private val picasso: Picasso,
    private val mediaSourceProvider: MediaSourceProvider,
    private val linkNavigator: LinkNavigator,
    private val player: Player,
) : ViewModel(), DefaultLifecycleObserver {

    interface Creator {
        fun create(clip: Clip, pagerModel: ClipPagerViewModel, component: StoryComponent): ClipViewModel
    }

    /** What the clip fragment is injected with. */
    interface Factory : Creator

    val storytellerPlayer: Player get() = player

    /** The clip events of the collection's scope (likes, shares, action taps). */
    val clipAnalytics get() = component.clipAnalytics()

    @Suppress("UNCHECKED_CAST")
    val isMuted: StateFlow<Boolean> get() = player.isMuted as StateFlow<Boolean>

    val showSpinner = MutableStateFlow(true)
    val showRefresh = MutableStateFlow(false)
    val showPlayButton = MutableStateFlow(false)

    /** The gradient sits behind the title and action buttons: only needed when the clip has either. */
    val showGradient: Boolean = clip.title.isNotBlank() || clip.hasAnyAction

    /** The clip's video url, emitted each time the page is resumed (the fragment then plays it). */
    val videoUrl = MutableSharedFlow<String>(replay = 1)

    val thumbnail = MutableStateFlow<Bitmap?>(null)

    init {
        // Picasso's get() blocks, so the playcard is loaded off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            thumbnail.value = runCatching { picasso.load(clip.playcardUri).get() }.getOrNull()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        showPlayButton.value = false
        videoUrl.tryEmit(clip.uri.toString())
    }

    override fun onPause(owner: LifecycleOwner) {
        player.getPlayer()?.pause()
    }

    /** A tap pauses a playing clip (showing the play button) and resumes a paused one. */
    fun togglePlayback() {
        val exoPlayer = player.getPlayer() ?: return
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
            showPlayButton.value = true
        } else {
            exoPlayer.play()
            showPlayButton.value = false
        }
    }

    fun onPlaybackStateChanged(state: Player.PlaybackState) {
        when (state) {
            Player.PlaybackState.IDLE -> showSpinner.value = true
            Player.PlaybackState.BUFFERING -> showSpinner.value = true
            Player.PlaybackState.Started -> {
                showSpinner.value = false
                showRefresh.value = false
                showPlayButton.value = false
            }
            Player.PlaybackState.Paused -> showPlayButton.value = true
            Player.PlaybackState.Ended -> showSpinner.value = false
        }
    }

    /** Primary action (button tap or swipe up). */
    fun onActionClicked(collection: String) {
        clip.primaryAction?.let { handleAction(it, collection) }
    }

    /** A store id opens the store; otherwise the action's url opens in the link screen of the collection. */
    fun handleAction(action: Clip.ClipAction, key: String) {
        val storeId = action.playStoreBundleId
        val url = action.url
        if (!storeId.isNullOrBlank()) {
            linkNavigator.context.startActivity(LinkNavigator.createStoreIntent(linkNavigator.context, storeId))
        } else if (!url.isNullOrBlank()) {
            linkNavigator.openLinkActivity(url, key, true)
        }
        showSpinner.value = false
    }

    companion object {
        fun provideFactory(factory: Factory, clip: Clip, pagerModel: ClipPagerViewModel, component: StoryComponent): ViewModelProvider.Factory =
            ClipViewModelFactory(factory, clip, pagerModel, component)
    }
}
