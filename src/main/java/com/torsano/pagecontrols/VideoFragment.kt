/*
 * Shows one story page's video. Construction pulls the player, view-model factory and debug binder
 * from the global component. A VideoViewModel is built from the parent fragment's StoryViewModel,
 * the activity-wide StoryPagerViewModel and ids read from the arguments. Once the view exists,
 * each view-model flow is collected into one view for the view's lifetime: the play card image,
 * the video URL that starts playback, the loading spinner and the refresh button. Tapping refresh
 * resets the rendered and loading flags, at most once per second.
 */
package com.torsano.pagecontrols

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torsano.databinding.StorytellerFragmentVideoBinding
import com.calvodex.formulae.R
import com.torsano.core.setProgressTint
import com.torsano.datasource.StorytellerDataSource
import com.torsano.debugtools.PlayerViewBinder
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.torsano.factory2.ListViewBuilder
import com.torsano.pager.internal.ClipFragmentAction
import com.torsano.player.Player
import com.torsano.component.StoryComponent
import com.torsano.ui.customviews.StorytellerAspectLayout
import com.torsano.ui.pager.StoryPagerViewModel
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.VideoViewModel
import com.torsano.ui.pager.pages.VideoViewModelFactory
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VideoFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: StorytellerFragmentVideoBinding
    private lateinit var modelFactory: VideoViewModel.Factory
    private lateinit var debugTools: PlayerViewBinder
    internal lateinit var storytellerPlayer: Player

    // Dependencies are taken from the global component on construction
    init {
        // Runs whenever the fragment is instantiated, including when the fragment manager
        // recreates it; the cast throws ClassCastException if the global component is not an
        // AppComponent.
        val component = GlobalComponentProvider.getGlobalComponent() as AppComponent
        modelFactory = component.videoViewModelCreatorProvider.get() as VideoViewModel.Factory
        debugTools = component.playerViewBinderProvider.get()
        storytellerPlayer = component.playerProvider.get()
    }

    /**
     * Owned by the parent fragment, so every page of one story shares this instance;
     * requireParentFragment throws IllegalStateException if the fragment is not nested in another
     * fragment.
     */
    private val storyViewModel: StoryViewModel by viewModels({ requireParentFragment() })
    private val storyPagerViewModel: StoryPagerViewModel by activityViewModels()
    /**
     * The factory runs on first access, which in turn reads dataSource, scope and both ids, so the
     * arguments and the parent fragment must already be in place by then.
     */
    internal val videoViewModel: VideoViewModel by viewModels(factoryProducer = {
        VideoViewModelFactory(
            modelFactory,
            dataSource,
            storyViewModel,
            storyPagerViewModel,
            storyId,
            pageId,
            scope
        )
    })

    /**
     * Each getter reads the arguments on every access; null arguments or a missing key make the
     * cast throw.
     */
    internal val scopeId: String
        get() = arguments?.get("ARG_DATA_SOURCE_ID") as String

    internal val storyId: String
        get() = arguments?.get("ARG_STORY_ID") as String

    internal val pageId: String
        get() = arguments?.get("ARG_PAGE_ID") as String

    /**
     * Fetched by scopeId once, on first use, and reused afterwards.
     */
    private val scope: StoryComponent by lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).itemStoreProvider.get()
            .fetch(scopeId)
    }
    private val dataSource: StorytellerDataSource by lazy { storyViewModel.storyPagerViewModel.dataSource }
    /**
     * Used only for the refresh icon and the progress bar tint.
     */
    private val scopeName: ListViewBuilder by lazy { scope.listViewBuilder() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips the observer registration, so the view model is not created while
        // the activity is finishing.
        if (requireActivity().isFinishing) {
            return
        }
        // The view model receives this fragment's lifecycle events, not those of its view.
        lifecycle.addObserver(videoViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            StorytellerFragmentVideoBinding.bind(inflater.inflate(R.layout.storyteller_fragment_video, container, false))
        // The cast assumes the inflated layout's root is a StorytellerAspectLayout.
        return binding.root as StorytellerAspectLayout
    }

    override fun onResume() {
        super.onResume()
        // Captured by the listener below; each onResume installs a new listener with a fresh zero,
        // so the throttle only spans one resumed period.
        var lastClickTime = 0L
        (binding.storytellerVideoPageRefreshBtn as AppCompatImageButton).setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Only accepted clicks update lastClickTime: with clicks at 5000, 5600 and 6100 ms,
            // the second is dropped (600 < 1000) and the third is accepted (1100 ≥ 1000).
            if (now - lastClickTime < 1000L) {
                return@setOnClickListener
            }
            // Through the collectors in onViewCreated, this hides the refresh button, and the next
            // line shows the progress bar.
            videoViewModel.videoRendered.value = false
            videoViewModel.playerLoading.value = true
            videoViewModel.storytellerPlayer.setMuted(videoViewModel.shouldPlayVideo.value)
            lastClickTime = now
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view's lifecycle scope, so it stops when the view is destroyed; a null
        // bitmap hides the image, and a non-null one shows it and notifies the pager.
        videoViewModel.playCardUri.onEach { bitmap ->
            if (bitmap !== null) {
                storyPagerViewModel.onPlayCardLoaded(videoViewModel.pageId)
            }
            (binding.storytellerVideoPagePlaycardImage as AppCompatImageView).setImageBitmap(bitmap)
            (binding.storytellerVideoPagePlaycardImage as AppCompatImageView).visibility = bitmap?.let {
                View.VISIBLE
            } ?: View.GONE

        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Null URLs are skipped; each new URL registers a readiness callback and starts playback
        // in the player view.
        videoViewModel.videoUrl.filterNotNull().onEach { url ->
            val player = storytellerPlayer
            val playerView = binding.storytellerVideoPagePlayerView as StyledPlayerView
            player.whenReady { ClipFragmentAction(this, 1)() }
            player.playInView(
                url,
                playerView,
                PlayCardImageShower
            )

            // Rebinds the debug tools to the same view and the underlying player for every new
            // URL.
            debugTools.bindPlayer(playerView, player.getPlayer())
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The StateFlow emits its current value on collection, so the spinner matches the loading
        // state right away.
        videoViewModel.playerLoading.asStateFlow().onEach { isLoading ->
            (binding.storytellerContentProgressBar as ProgressBar).visibility = when (isLoading) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        videoViewModel.videoRendered.asStateFlow().onEach { isRendered ->
            (binding.storytellerVideoPageRefreshBtn as AppCompatImageButton).visibility = when (isRendered) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        (binding.storytellerVideoPageRefreshBtn as AppCompatImageButton).setImageDrawable(scopeName.build(requireContext()).player.icons.refresh)
        (binding.storytellerContentProgressBar as ProgressBar).setProgressTint(scopeName.build(requireContext()).colors.primary)
    }

    companion object
}
