package com.torsano.ui.pager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.analytics.ClipTracker
import com.torsano.clips.Clip
import com.torsano.clips3.ClipNotFoundException
import com.torsano.datasource.ScopeHandle
import com.torsano.pager.internal.LoadResult
import com.torsano.pagerflows.PagerAction
import com.torsano.sharedstate.OverlayState
import com.torsano.sharedstate.SharedStateHolder
import com.torsano.ui.list.clips.ClipDataSourceManager
import com.torsano.ui.list.clips.ClipFeedState
import com.torsano.ui.list.clips.StorytellerClipsController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * State of the clip pager: the clips of one collection (from its controller), the current clip and
 * the pager's dismiss actions. [open] binds the collection before anything else is read.
 */
internal class ClipPagerViewModel(
    private val clipId: String,
    private val sharedStateHolder: SharedStateHolder,
    private val clipDataSourceManager: ClipDataSourceManager,
) : ViewModel(), DefaultLifecycleObserver {

    interface Factory {
        interface Creator {
            fun create(clipId: String): ClipPagerViewModel
        }
    }

    internal lateinit var controller: StorytellerClipsController
        private set

    val isScrolling = MutableStateFlow(false)
    val isTransitioning = MutableStateFlow(false)
    val isResumed = MutableStateFlow(false)

    val clips = MutableStateFlow<List<Clip>>(emptyList())
    val currentClip = MutableStateFlow(Clip.EMPTY)

    /** 0-based position of the current clip in [clips]; -1 while it is not there. */
    val currentIndex: StateFlow<Int> = combine(clips, currentClip) { list, clip -> list.indexOf(clip) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /** Position of the clip the pager was opened on, read once the clips are there. */
    val clipIndex = lazy { clips.value.indexOfFirst { it.id == clipId } }

    /** The feed to show; set each time the controller's list state has clips. */
    val loadResult = MutableStateFlow<LoadResult.Success?>(null)

    val actions = MutableSharedFlow<PagerAction>(extraBufferCapacity = 1)

    val clipTracker: Lazy<ClipTracker> = lazy { controller.clipPagerAnalyticsTracker }

    init {
        // Storyteller.dismissPlayer arrives as an overlay state on the shared holder.
        sharedStateHolder.stateFlow
            .filterIsInstance<OverlayState>()
            .onEach(ClipPagerScreenEventsCollector(this))
            .launchIn(viewModelScope)
    }

    /** Binds the pager to [collection]; later calls keep the first controller. */
    fun open(collection: String, scopeHandle: ScopeHandle) {
        if (::controller.isInitialized) return
        controller = clipDataSourceManager.createController(collection, scopeHandle)
        controller.listUiState.onEach { state ->
            if (state is ClipFeedState.Success) {
                val feed = state.clipFeed
                clips.value = feed.clips
                if (currentClip.value == Clip.EMPTY) {
                    currentClip.value = feed.clips.firstOrNull { it.id == clipId } ?: feed.clips.firstOrNull() ?: Clip.EMPTY
                }
                val index = feed.clips.indexOfFirst { it.id == currentClip.value.id }.coerceAtLeast(0)
                loadResult.value = LoadResult.Success(feed.feedTitle, feed.feedTitleImageUrl, feed.clips, index)
            }
        }.launchIn(viewModelScope)
    }

    /** Makes [clip] the current one and selects it in the repository (fetching the ads around it). */
    suspend fun selectClip(clip: Clip) {
        currentClip.value = clip
        try {
            controller.selectClipUseCase(clip.id, true)
        } catch (e: ClipNotFoundException) {
            // A clip gone from the feed stays shown; nothing is selected.
            e.printStackTrace()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed.value = true
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed.value = false
    }
}
