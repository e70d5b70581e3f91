/*
 * Reports analytics for stories and pages shown in a story pager, sending regular stories to
 * analytics and ads to adAnalytics. startTracking wires the navigator's request flows into
 * pageFlow and reports every open state it takes. The on* methods each take a PageOpenState and
 * report a single event, and three of them ignore ads. viewStartTime is shared: it is set when a
 * new story is seen and read by onStoryClosed. startTracking must run before onStoryClosed, and
 * reset cancels the jobs it started.
 */
package com.torsano.analytics

import android.view.View
import com.torsano.datasource.StoriesDataModel
import com.torsano.datasource.StoryNavigator
import com.torsano.datasource.StorytellerDataSource
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.pagecontrols.resolveDuration
import com.torsano.player.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StoryViewTracker(
    private val storiesNavigator: StoryNavigator,
    internal val analytics: PageEventTracker,
    internal val adAnalytics: StoryEventTracker,
    private val dataSource: StorytellerDataSource,
    private val storytellerPlayer: Player
) {
    internal val storiesState: StoriesDataModel = storiesNavigator.storiesDataModel
    /**
     * Becomes the reason of the initial open state when startTracking runs; changing it later does
     * not alter a state already built.
     */
    var openedReason = OpenedReason.STORY_LIST_TAPPED
    var viewStartTime = 0L
    /**
     * Within this class only reset writes it, setting it to 0; onStoryClosed passes it to both
     * close events.
     */
    var pageIndex = 0

    private val currentPage: Page
        get() = storiesState.sharedActivePageFlow.value ?: Page.EMPTY
    internal val currentStory: Story
        get() = storiesState.activeStory.value ?: Story.EMPTY
    lateinit var storyChangeJob: Job
    /**
     * Keyed by ad id. An ad with no registered view is reported with a null view.
     */
    internal val viewsByAdId: MutableMap<String, View> = mutableMapOf()
    /** StoryFragment's name for [viewsByAdId]: it registers its root view under the ad id. */
    internal val adViews: MutableMap<String, View> get() = viewsByAdId
    /**
     * Always LIST, sent with every non-ad event.
     */
    internal val playbackMode = StoryPlaybackMode.LIST
    var storyCollector: Job? = null
    private var pageChangeJob: Job? = null
    var pageFlow: MutableStateFlow<PageOpenState>? = null

    /** The story and page open now (StoryPagerActivity reads it on finish). */
    val openState: MutableStateFlow<PageOpenState>? get() = pageFlow

    /**
     * Starts tracking a pager opened on the active story and page: the navigator's story and page
     * change requests move [pageFlow] (StartTrackingCollector, StartTrackingContinuation), and each
     * state it takes is reported as an opened page, and as an opened story when its story differs
     * from the one before. Ads report their pages to ad analytics.
     */
    fun startTracking(scope: CoroutineScope) {
        val story = currentStory
        // The initial state is the active story with its active page from storiesDataByStoryId, or
        // Page.EMPTY when the story has no entry there.
        val flow = MutableStateFlow(PageOpenState(story, storiesState.storiesDataByStoryId[story.id]?.activePage?.value ?: Page.EMPTY, openedReason))
        pageFlow = flow
        // Kept so that onStoryClosed and reset can cancel it; onStoryClosed stops only this job of
        // the three.
        storyChangeJob = storiesNavigator.storyChangeRequests.onEach(StartTrackingCollector(this)::invoke).launchIn(scope)
        val pages = StartTrackingContinuation(this)
        // One StartTrackingContinuation serves every request: each event is stored in it just
        // before publishPageOpen runs, so it holds only the latest request.
        pageChangeJob = storiesNavigator.pageChangeRequests.onEach { pages.event = it; pages.publishPageOpen() }.launchIn(scope)
        // Local to this call, so the first non-ad state after each startTracking always counts as
        // a newly opened story.
        var lastStory: Story? = null
        storyCollector = flow.onEach { state ->
            if (state.isEmptyState) return@onEach
            val opened = state.story
            val page = state.page
            val categories = dataSource.categories.toList()
            // Ads return before lastStory is updated. So for story A, then an ad, then A again,
            // the second A is not reported as opened, and viewStartTime keeps A's first open time.
            if (opened.isAd) {
                adAnalytics.trackStoryOpened(opened, opened.title, opened.adId, page.type, state.reason, viewsByAdId[opened.adId],
                    page.resolveDuration(storytellerPlayer.durationSeconds), page.hasAction, page.swipeUpText, page.swipeUpUrl, categories, page.trackingPixels)
                return@onEach
            }
            val storyIndex = storiesState.getPosition(opened)
            // This local shadows the pageIndex field, which this method never changes.
            val pageIndex = storiesState.getPageIndex(page)
            if (opened != lastStory) {
                viewStartTime = System.currentTimeMillis()
                // The story counts as read if any entry of the story list state holds it marked
                // read.
                val read = storiesState.storyListState.value.any { it.story == opened && it.isRead }
                analytics.trackStoryOpened(opened, storyIndex, read, page, pageIndex, state.reason, playbackMode, categories)
            }
            lastStory = opened
            // Sent for every non-ad state, the first one included, after any story-opened event.
            analytics.trackPageDismissed(opened, storyIndex, page, pageIndex, state.reason, categories, playbackMode)
        }.launchIn(scope)
    }

    /** Tracks the close of an open state once; the state remembers it was closed. */
    fun trackClosed(state: PageOpenState, reason: ClosedReason) {
        onStoryClosed(state, reason)
        state.isClosed = true
    }

    /** Forgets the open story when the pager finishes, so the next open starts afresh. */
    fun reset() {
        storyCollector?.cancel()
        storyCollector = null
        pageChangeJob?.cancel()
        pageChangeJob = null
        // storyChangeJob is lateinit and assigned only by startTracking, so it is checked first;
        // reading it unassigned throws UninitializedPropertyAccessException.
        if (::storyChangeJob.isInitialized) storyChangeJob.cancel()
        pageFlow = null
        pageIndex = 0
    }

    /**
     * For ads the given state is not used: trackAdImpression reads the active story and page from
     * storiesState.
     */
    fun onStoryOpened(state: PageOpenState) {
        if (!state.story.isAd) {
            analytics.trackPageLoaded(
                story = state.story,
                storyIndex = storiesState.getPosition(state.story),
                page = state.page,
                pageIndex = storiesState.getPageIndex(state.page),
                categories = dataSource.categories.toList(),
                playbackMode = playbackMode
            )

        } else {
            trackAdImpression()
        }
    }

    fun onStoryClosed(state: PageOpenState, reason: ClosedReason) {
        // Milliseconds since the current story was first reported as opened: viewStartTime 10000
        // and a clock of 15500 give 5500. If no story was seen, viewStartTime is 0 and this is the
        // full clock value.
        val viewTime = System.currentTimeMillis() - viewStartTime
        if (!state.story.isAd) {
            analytics.trackPageProgress(
                story = state.story,
                storyIndex = storiesState.getPosition(state.story),
                page = state.page,
                pageIndex = storiesState.getPageIndex(state.page),
                segmentTime = pageIndex,
                totalTime = viewTime.toFloat(),
                closedReason = reason,
                playbackMode = playbackMode,
                categories = dataSource.categories.toList()
            )
        } else {
            adAnalytics.trackStoryClosed(
                story = state.story,
                title = state.story.title,
                adId = state.story.adId,
                pageType = state.page.type,
                closedReason = reason,
                pageIndex = pageIndex,
                totalTime = viewTime.toFloat(),
                hasAction = state.page.hasAction,
                swipeUpText = state.page.swipeUpText,
                swipeUpUrl = state.page.swipeUpUrl,
                categories = dataSource.categories.toList()
            )
        }
        // Needs startTracking to have run, since storyChangeJob is lateinit. Only story change
        // requests stop here; pageChangeJob and storyCollector run until reset.
        if (storyChangeJob.isActive) {
            storyChangeJob.cancel()
        }
    }

    fun onPageStarted(state: PageOpenState) {
        // Ads report nothing when a page starts.
        if (state.story.isAd) return
        analytics.trackPageReplayed(
            story = state.story,
            storyIndex = storiesState.getPosition(state.story),
            page = state.page,
            pageIndex = storiesState.getPageIndex(state.page),
            categories = dataSource.categories.toList(),
            playbackMode = playbackMode,
        )
    }

    fun trackAdImpression() {
        // Read once into locals, so the checks and the report use the same story and page even if
        // the flows change in between.
        val currentStory = currentStory
        val currentPage = currentPage
        // Reports only an ad with a real page; an EMPTY story or page, or a regular story, ends
        // the call silently.
        if (currentStory == Story.EMPTY || currentPage == Page.EMPTY || !currentStory.isAd) {
            return
        }
        adAnalytics.trackStoryTapped(
            story = currentStory,
            title = currentStory.title,
            adId = currentStory.adId,
            pageType = currentPage.type,
            adView = viewsByAdId[currentStory.adId],
            duration = currentPage.resolveDuration(storytellerPlayer.durationSeconds),
            hasAction = currentPage.hasAction,
            swipeUpText = currentPage.swipeUpText,
            swipeUpUrl = currentPage.swipeUpUrl,
            categories = dataSource.categories.toList()
        )
    }

    fun onPageSkipped(state: PageOpenState) {
        // Ads report nothing on this call.
        if (state.story.isAd) return
        analytics.trackPageEnded(
            story = state.story,
            storyIndex = storiesState.getPosition(state.story),
            page = state.page,
            pageIndex = storiesState.getPageIndex(state.page),
            categories = dataSource.categories.toList(),
            playbackMode = playbackMode,
        )
    }

    fun onStoryFinished(state: PageOpenState) {
        // Ads fall back to trackAdImpression, which reports the active ad and not the given state.
        if (!state.story.isAd) {
            analytics.trackPageSkipped(
                story = state.story,
                storyIndex = storiesState.getPosition(state.story),
                page = state.page,
                pageIndex = storiesState.getPageIndex(state.page),
                categories = dataSource.categories.toList(),
                playbackMode = playbackMode,
            )
        } else trackAdImpression()
    }

    fun onPageChanged(state: PageOpenState) {
        // Ads report nothing on a page change.
        if (state.story.isAd) return
        analytics.trackPageScrolled(
            story = state.story,
            storyIndex = storiesState.getPosition(state.story),
            page = state.page,
            pageIndex = storiesState.getPageIndex(state.page),
            categories = dataSource.categories.toList(),
            playbackMode = playbackMode,
        )
    }

    fun onSwipeUp(state: PageOpenState) {
        // Ads go to adAnalytics with no story index or page index.
        if (!state.story.isAd) {
            analytics.trackPageVisible(
                story = state.story,
                storyIndex = storiesState.getPosition(state.story),
                page = state.page,
                pageIndex = storiesState.getPageIndex(state.page),
                categories = dataSource.categories.toList(),
                playbackMode = playbackMode,
            )
        } else {
            adAnalytics.trackStoryScrolled(
                story = state.story,
                title = state.story.title,
                adId = state.story.adId,
                pageType = state.page.type,
                hasAction = state.page.hasAction,
                swipeUpText = state.page.swipeUpText,
                swipeUpUrl = state.page.swipeUpUrl,
                categories = dataSource.categories.toList()
            )
        }
    }
}
