/*
 * Drives one story page's view state and timing by combining lifecycle, pager and active-page
 * flows into visibility state flows. Those flows run the page timer, report the page to viewer
 * analytics when it becomes fully visible, and gate ad quartile reporting. Subclasses supply the
 * pager visibility flow. The class is a lifecycle observer: onResume and onPaused set isResumed,
 * which feeds every derived visibility flow.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.analytics.StoryEventTracker
import com.torsano.analytics.StoryPageListener
import com.torsano.datasource.StoryData
import com.torsano.datasource.StorytellerDataSource
import com.torsano.domain.entities.OpenedReason
import com.torsano.component.StoryComponent
import com.torsano.domain.entities.pages.Page
import com.torsano.pagecontrols.ControlDelayJob
import com.torsano.pagecontrols.resolveDuration
import com.torsano.player.Player
import com.torsano.progress.TimedProgress
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds progress-derived state shared between the page timer, the quartile reporter and the
 * visibility flows. All state flows start eagerly in viewModelScope and end when the view model is
 * cleared.
 */
internal abstract class BasePageViewModel(
    internal val dataSource: StorytellerDataSource,
    internal val storyViewModel: StoryViewModel,
    internal val storyId: String,
    internal val pageId: String,
    private val scope: StoryComponent,
    internal val storytellerPlayer: Player
) : ViewModel(), LifecycleObserver {

    /**
     * Last progress seen by onProgressChanged, from 0 to 1. It decides which ad quartiles have
     * already been reported.
     */
    private var progress = 0f
    internal val isCoveredInPager = MutableStateFlow(false)
    internal val viewerAnalytics: StoryPageListener by lazy { scope.storyPageListener() }
    private val pageAnalyticsLazy: Lazy<StoryEventTracker> = lazy { scope.storyEventTracker() }

    internal val storyDataStore = dataSource.storiesDataModel
    internal val pageDataStore = dataSource.storiesNavigator
    /** Quiz states and answers live in the same data model. */
    internal val quizDataStore get() = storyDataStore
    /**
     * The stories map is read under a lock on the data model. An unknown storyId gives the story
     * of StoryData.EMPTY, so later lookups still find an object.
     */
    internal val story =
        (synchronized(storyDataStore) { storyDataStore.storiesDataByStoryId }[storyId] ?: StoryData.EMPTY).story

    /**
     * Is -1 when the pager list holds no story with this id.
     */
    internal val pageIndex = storyDataStore.pagerStories.value.indexOfFirst { it.id == storyId }

    init {
        story.pages.firstOrNull { it.id == pageId }
    }

    private val pagerActive = storyViewModel.storyPagerViewModel.pagerActive
    /**
     * A missing pageId falls back to Page.EMPTY, so page is never null.
     */
    internal val page = story.getPage(pageId) ?: Page.EMPTY
    internal val isResumed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * True only while the lifecycle is resumed and pagerActive is false.
     */
    internal val isResumedAndSettled: StateFlow<Boolean> =
        combine(isResumed, pagerActive) { resumed, pagerActive ->
            resumed && !pagerActive
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    /**
     * Whether this page is the currently active page, exposed as a StateFlow.
     */
    internal val isCurrentPage =
        storyDataStore.sharedActivePageFlow.map { it?.id == pageId }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Adds to isResumedAndSettled that this page is the active page and the pager is not
     * animating. This is the condition for the analytics report in runPageTimer.
     */
    internal val isFullyVisible = combine(
        isResumedAndSettled,
        isCurrentPage,
        storyViewModel.storyPagerViewModel.isAnimating
    ) { visible, currentPage, animating ->
        visible && currentPage && !animating
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Turns the shared progress fraction into milliseconds of this page. For example, 0.5 on a
     * 10-second page gives 5000.
     */
    private val progressFlow =
        storyViewModel.eventsFlow.map { it * page.duration * 1000L }

    /**
     * Pairs the elapsed milliseconds with a flag. The flag is true when the story's resumedState
     * or share flag is set, the pager is animating, or this page is not fully visible.
     */
    val analyticsTimerFlow =
        combine(
            progressFlow,
            storyViewModel.resumedState,
            storyViewModel.shareInProgress,
            storyViewModel.storyPagerViewModel.isAnimating,
            isFullyVisible
        ) { progress, isResumed, isLoaded, animating, fullyVisible ->
            Pair(
                progress,
                (isResumed || isLoaded || !fullyVisible || animating)
            )
        }

    /**
     * The initial value is true, so a page counts as invisible until the active-page and pager
     * flows say otherwise.
     */
    internal val isFullyInvisibleInPager =
        combine(
            isCurrentPage,
            pagerActive,
        ) { currentPage, pagerVisible ->
            !currentPage && !pagerVisible
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            true
        ) // Starts invisible by default

    /**
     * Built lazily because getPagerVisibility is abstract and a subclass's fields are not yet set
     * while this constructor runs.
     */
    private val isResumedAndSettledAndPagerVisible = lazy {
        combine(
            isCoveredInPager,
            getPagerVisibility()
        ) { coveredInPager, pagerVisible ->
            !coveredInPager && pagerVisible
        }
    }

    /**
     * Holds the coroutine started in onResume, so a pause or another resume can cancel it.
     */
    private var resumeJob: Job = SupervisorJob()

    init {
        // The callback ignores the emitted value, so each change of this flow sets progress back
        // to 0. Quartiles can then be reported again on the next pass.
        isFullyInvisibleInPager
            .onEach { progress = 0f }
            .launchIn(viewModelScope)
    }

    /**
     * Runs a page without media of its own (a poll page) on a timer of page.duration seconds while
     * [isRunning] is true, as ImageViewModel does: the progress goes to the pager and the ad
     * quartiles, and at the end the pager moves on. Leaving the page stops the timer and starts it
     * from zero next time, except while a share is in progress. The page is reported to the viewer
     * analytics each time it becomes fully visible.
     */
    internal fun runPageTimer(isRunning: Flow<Boolean>) {
        // The timer's duration is in milliseconds and it starts from zero on each call.
        val timer = TimedProgress(viewModelScope).apply {
            duration = page.duration * 1000L
            elapsed = 0L
            // this.progress is the timer's (the base's own progress keeps the ad quartiles).
            onFinished = {
                onProgressChanged(this.progress)
                storyViewModel.eventsFlow.tryEmit(this.progress)
                if (this.progress >= 1f) {
                    // Pauses first so the finished timer does not advance while the navigator
                    // moves to the next page.
                    setPaused(true)
                    pageDataStore.goToNext(OpenedReason.STORY_AUTO_PLAYBACK)
                }
            }
        }
        // Fires on each false-to-true change of isFullyVisible. The stateIn does not re-emit equal
        // values.
        isFullyVisible.onEach { visible ->
            if (visible) {
                viewerAnalytics.onPageUpdated(
                    page,
                    story,
                    dataSource.categories,
                    mapOf(
                        "duration" to (page.duration * 1000L),
                        "url" to page.uri.toString(),
                        "timerFlow" to analyticsTimerFlow
                    )
                )
            }
        }.launchIn(viewModelScope)
        // The caller's flow is the only thing that unpauses the timer. Visibility changes below
        // only ever pause it.
        isRunning.onEach { running -> timer.setPaused(!running) }.launchIn(viewModelScope)
        isFullyInvisibleInPager.onEach { invisible ->
            if (invisible) {
                timer.setPaused(true)
                // Keeps the elapsed time while a share is in progress, so the page continues
                // rather than restarts when shown again.
                if (!storyViewModel.shareInProgress.value) timer.elapsed = 0L
            }
        }.launchIn(viewModelScope)
    }

    // Reports each ad quartile once as the progress passes it.
    internal  fun onProgressChanged(newProgress: Float) {
        // Non-ad stories return before progress is updated, so they keep progress at its last
        // value.
        if (!story.isAd) return
        val currentDuration =
            storytellerPlayer.getDurationSeconds()
        val playTimeStamp =
            page.resolveDuration(currentDuration)
        // Each mark fires only when the stored progress is below it and the new one reaches it. A
        // jump from 0.2 to 0.55 reports both the 25% and the 50% calls in one pass.
        if (progress < 0.25f && newProgress >= 0.25) {
            pageAnalyticsLazy.value.trackStoryResumed(
                story,
                story.title,
                story.adId,
                page.type,
                playTimeStamp,
                page.hasAction,
                page.swipeUpText,
                page.swipeUpUrl,
                dataSource.categories.toList(),
                page.trackingPixels
            )
        }
        if (progress < 0.5f && newProgress >= 0.5) {
            pageAnalyticsLazy.value.trackStoryPaused(
                story,
                story.title,
                story.adId,
                page.type,
                playTimeStamp,
                page.hasAction,
                page.swipeUpText,
                page.swipeUpUrl,
                dataSource.categories.toList(),
                page.trackingPixels
            )
        }
        if (progress < 0.75f && newProgress >= 0.75) {
            pageAnalyticsLazy.value.trackStoryLiked(
                story,
                story.title,
                story.adId,
                page.type,
                playTimeStamp,
                page.hasAction,
                page.swipeUpText,
                page.swipeUpUrl,
                dataSource.categories.toList(),
                page.trackingPixels
            )
        }
        // Reached only once progress hits exactly 1 or more, which is when the page timer
        // completes.
        if (progress < 1f && newProgress >= 1) {
            pageAnalyticsLazy.value.trackStoryShared(
                story,
                story.title,
                story.adId,
                page.type,
                playTimeStamp,
                page.hasAction,
                page.swipeUpText,
                page.swipeUpUrl,
                dataSource.categories.toList(),
                page.trackingPixels
            )
        }
        // Stored after the checks, so each mark is compared against the value before this update.
        progress = newProgress
    }

    /**
     * Feeds isResumedAndSettledAndPagerVisible together with isCoveredInPager.
     */
    internal  abstract fun getPagerVisibility(): StateFlow<Boolean>

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPaused() {
        // Cancels the job from onResume so it does not keep running while paused.
        resumeJob.cancel()
        isResumed.value = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isResumed.value = true
        // Cancels any earlier job before starting a new one, so at most one runs per resume.
        resumeJob.cancel()
        // A resume clears the covered flag.
        isCoveredInPager.value = false
        resumeJob = viewModelScope.launch { ControlDelayJob(this@BasePageViewModel) }
    }
}
