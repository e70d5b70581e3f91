package com.torsano.ui.pager

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.activity.ActivityTracker
import com.torsano.analytics.StoryViewTracker
import com.torsano.component.StoryComponent
import com.torsano.datasource.StoriesDataModel
import com.torsano.datasource.StoryNavigator
import com.torsano.datasource.StorytellerDataSource
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.factories.PersistStatusStoresUseCase
import com.torsano.pager.internal.ConfigChange
import com.torsano.pager.internal.EnableScrollToActiveStoryJob
import com.torsano.pager.internal.ScrollEvent
import com.torsano.pager.internal.StoryEvent
import com.torsano.sharedstate.OverlayState
import com.torsano.sharedstate.SharedStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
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
 * Activity-wide model of the story pager, shared by the pager activity, its story fragments and
 * their pages. It holds the scroll and transition state of the pager, reads the stories of the
 * data source and turns close requests (button, gesture, [com.torsano.Storyteller.dismissPlayer])
 * into a [StoryEvent.StoryChanged] that the activity finishes on.
 */
internal class StoryPagerViewModel(
    internal val dataSource: StorytellerDataSource,
    private val component: StoryComponent,
    private val activityTracker: ActivityTracker,
    private val sharedStateHolder: SharedStateHolder,
    internal val scope: CoroutineScope,
) : ViewModel(), LifecycleObserver {

    /** Scroll and selection state the pager's collectors share. */
    internal class PagerState {
        val isScrollToActiveStoryEnabled = MutableStateFlow(true)
        val selectedStory = MutableStateFlow<Story?>(null)
    }

    /** The active story and page of the data source, read together by the activity. */
    internal class StoryState(val storyFlow: StateFlow<Story?>, val pageFlow: StateFlow<Page?>)

    internal val storiesDataModel: StoriesDataModel = dataSource.storiesDataModel

    /** The same data model, under the name the debug overlay reads. */
    internal val storiesData: StoriesDataModel get() = storiesDataModel

    internal val storyNavigator: Lazy<StoryNavigator> = lazy { component.storyNavigator() }
    internal val storyViewTracker: Lazy<StoryViewTracker> = lazy { component.storyViewTracker() }
    internal val persistStatusStoresUseCase: Lazy<PersistStatusStoresUseCase> =
        lazy { PersistStatusStoresUseCase(dataSource.statusRepo) }

    /** The stories the pager shows, in pager order. */
    internal val storyList: StateFlow<List<Story>> = storiesDataModel.pagerStories
    internal val storiesState: StateFlow<List<Story>> get() = storyList

    internal val storyState = StoryState(storiesDataModel.activeStory, storiesDataModel.sharedActivePageFlow)

    internal val currentStory: Story get() = storiesDataModel.activeStory.value ?: Story.EMPTY
    internal fun currentStory(): Story = currentStory
    internal val currentPage: Page? get() = storiesDataModel.sharedActivePageFlow.value

    internal val pagerState = PagerState()

    /** Set between the start and end of the shared-element transition. */
    internal val isTransitionRunning = MutableStateFlow(false)
    internal val transitionActive: StateFlow<Boolean> get() = isTransitionRunning
    internal val isAnimating: StateFlow<Boolean> get() = isTransitionRunning

    internal var scrollState: Int = ViewPager2.SCROLL_STATE_IDLE
    internal var isDragging: Boolean = false
    internal val isScrolling = MutableStateFlow(false)

    /** True while the pager moves between stories or the transition runs, so pages hold still. */
    internal val pagerActive: StateFlow<Boolean> =
        combine(isScrolling, isTransitionRunning) { scrolling, transition -> scrolling || transition }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Drag gestures of the story fragments, for the activity's drag-to-dismiss. */
    internal val eventsFlow = MutableSharedFlow<ScrollEvent>(0, 1, BufferOverflow.DROP_OLDEST)

    /** Finish requests for the activity (collected by its ActivityEventCollector). */
    internal val storyRepository = MutableSharedFlow<StoryEvent>(0, 1, BufferOverflow.DROP_OLDEST)

    internal val configChanges = MutableStateFlow<ConfigChange?>(null)

    internal val pagerFinishing = MutableStateFlow(false)
    internal var finishRequested = false
    internal var isClosing = false

    /** Id of the last page whose content (bitmap or playcard) is ready to show. */
    internal val readyPageId = MutableStateFlow<String?>(null)

    init {
        // Storyteller.dismissPlayer arrives as an overlay state on the shared holder.
        sharedStateHolder.stateFlow
            .filterIsInstance<OverlayState>()
            .onEach(StoryPagerScreenEventsCollector(this))
            .launchIn(viewModelScope)
        // The pager opens on the data source's active story and page: their opens are tracked from here on.
        storyViewTracker.value.startTracking(viewModelScope)
    }

    internal fun isLastPage(position: Int): Boolean = position == storyList.value.lastIndex

    internal suspend fun enableScrollToActiveStoryJob() {
        EnableScrollToActiveStoryJob(this)()
    }

    internal fun onPageReady(pageId: String) {
        readyPageId.value = pageId
    }

    internal fun onPageLoaded(pageId: String) {
        readyPageId.value = pageId
    }

    internal fun onPlayCardLoaded(pageId: String) {
        readyPageId.value = pageId
    }

    /**
     * Closes the pager: the activity finishes on the emitted event and tracks [reason] as the
     * closed reason. A second call while closing does nothing.
     */
    internal fun close(shouldAnimate: Boolean, reason: ClosedReason?) {
        if (isClosing) return
        isClosing = true
        val story = currentStory
        storyRepository.tryEmit(
            StoryEvent.StoryChanged(storyList.value.indexOf(story), story.id, null, false, reason)
        )
    }

    interface Creator {
        fun create(dataSource: StorytellerDataSource, component: StoryComponent): StoryPagerViewModel
    }
}
