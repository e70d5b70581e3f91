/*
 * Holds the shared state for one stories feed: loading stories, resetting ad insertion, choosing
 * the start story and page, and launching the pager activity. Story loads run on a lazily built IO
 * scope whose name includes dataSourceId, so that id must be set before the scope, the ad
 * inserter, enterStory or toString is first used. loadStories and subscribeEventFlows each keep
 * one live Job and cancel the previous one before storing the new one. enterStory resolves the
 * target content, rebuilds the ad collectors, updates the active story and pages in
 * StoriesDataModel, then starts a pager activity chosen by device type and orientation.
 */
package com.torsano.datasource

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvodex.formulae.R
import com.torsano.core.ContentEventSink
import com.torsano.core.DismissEvents
import com.torsano.core.NoFragmentActivityException
import com.torsano.core.StoryEvents
import com.torsano.core.findActivity
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.factory2.ListViewBuilder
import com.torsano.liststate.ListItemState
import com.torsano.liststate.ReturnViewSharedElementCallback
import com.torsano.logging.Logger
import com.torsano.playback.MediaSourceProvider
import com.torsano.playback.StoryPlaybackCallbacks
import com.torsano.settings.SettingsRepository
import com.torsano.stories.AdDtoRepo
import com.torsano.stories.StoryRepository
import com.torsano.stories.StoryRepo
import com.torsano.transitions.launchActivityCompat
import com.torsano.ui.list.DataLoadEventHandler
import com.torsano.ui.list.InteractionEventHandler
import com.torsano.ui.list.StoriesViewEventHandler
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.ui.pager.StoryPagerActivityTablet
import com.torsano.ui.pager.StoryPagerActivityTabletLandscape
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Ties the repositories, the StoriesDataModel and the navigator to one dataSourceId, and owns the
 * coroutine scope and jobs that load stories and relay UI events.
 */
internal class StorytellerDataSource(
    private val storyRepoDelegate: ContentEventSink,
    private val interactionRepoDelegate: StoryEvents,
    private val storyPagerActivityDelegate: DismissEvents,
    internal val statusRepo: StoryRepository,
    internal val loggingService: Logger,
    internal val storyService: StoryRepo,
    private val adDtoRepo: AdDtoRepo,
    private val settingsService: SettingsRepository,
    internal val imagePrefetchService: StoryPlaybackCallbacks,
    internal val videoPreloadService: MediaSourceProvider,
    internal val themeHolder: ListViewBuilder,
    internal val storiesDataModel: StoriesDataModel,

    internal val storiesNavigator: StoryNavigator,
) {
    /**
     * Must be assigned before dataSourceScope is first read, because the scope's name interpolates
     * it; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var dataSourceId: String

    /**
     * Tracks the list item used for the shared-element return transition; enterStory clears it
     * before each launch.
     */
    internal val returnViewSync: ListItemState = ListItemState()

    private val dispatcherContext = Dispatchers.IO
    internal val emptyContext = Dispatchers.Main
    internal val dataSourceEvents = MutableSharedFlow<Any>()

    /**
     * Built on first access on the IO dispatcher; the CoroutineScope factory adds a Job, so all
     * story loads and the ad inserter share one parent.
     */
    internal val dataSourceScope by lazy {
        CoroutineScope(
            dispatcherContext
                    + CoroutineName("StorytellerDatasource: dataSourceId: ${dataSourceId}")
        )
    }

    internal val dataSource by lazy {

        // The ad inserter runs under the data source scope's context and uses the main dispatcher
        // for UI-side work.
        AdInserter(
            adDtoRepo = adDtoRepo,
            storiesDataModel = storiesDataModel,
            settingService = settingsService,
            storyRepoFlow = storyRepoDelegate,
            parentContext = dataSourceScope.coroutineContext,
            main = emptyContext,
        )
    }



    internal var categories: List<String> = emptyList()

    /**
     * Starts as an empty Job so the first loadStories call can cancel it without a null check.
     */
    internal var loadStoriesJob: Job = Job()

    fun loadStories(
        storyId: String? = null,
        pageId: String? = null,
        block: suspend () -> Unit,
    ) {
        // The lock makes cancel-launch-store one step, so concurrent callers leave only the most
        // recently stored load job in the field.
        synchronized(this) {
            loadStoriesJob.cancel()
            val job = dataSourceScope.launch {
                LoadStoriesCoroutine(
                    dataSource = this@StorytellerDataSource,
                    storyId = storyId,
                    pageId = pageId,
                    block = block,
                ).run()
            }
            loadStoriesJob.cancel()
            loadStoriesJob = job
        }
    }

    /**
     * Open the StoryPagerActivity directly to a specific story/page
     */

    fun enterStory(
        activity: Activity,
        storyId: String? = null,
        pageId: String? = null,
        playbackMode: StoryPlaybackMode,
        view: View? = null,
        animate: Boolean = true,
        onError: (Error) -> Unit = {},
    ): Boolean {
        // 1. identify the contentId (story or page)
        // 2. identify the story

        val (resolvedStoryId, resolvedPageId) = when {
            // pageId wins over storyId; if pageId is given but not found, the call fails even when
            // storyId is valid. For example, pageId "p1" on story "s1" resolves to ("s1", "p1"),
            // while storyId "s1" alone resolves to ("s1", null).
            pageId != null -> storiesDataModel.findPageById(pageId)
                ?.let {
                    it.storyId to it.id
                }

            storyId != null -> storiesDataModel.findStoryById(storyId)
                ?.let {
                    it.id to null
                }

            else -> null
        } ?: run {
            // Unknown content is reported through onError, and false tells the caller that no
            // activity was started.
            onError(Error.ContentNotFoundError)
            return false
        }

        // Clears cached ads and their state and inserts an empty list, then cancels the children
        // again before relaunching the collectors, so the new collectors are the only ones left
        // running.
        dataSource.let { dataSourceInstance ->
            // Stop any ongoing ads activities
            dataSourceInstance.parentJob.cancelChildren()
            dataSourceInstance.adDtoRepo.let { repo ->
                repo.cachedAds.clear()
                repo.adsLoaded = false
                repo._adsState.value = emptyList()
                repo.fetchedStoryIds.clear()
            }
            dataSourceInstance.insertAds(emptyList())

            // Reset ad insertion state
            dataSourceInstance.parentJob.cancelChildren()
            // Reloads ads around the current position each time a non-null story index is emitted.
            dataSourceInstance.storiesDataModel.currentStoryIndex
                .filterNotNull()
                .onEach { dataSourceInstance.loadAdsAroundCurrentPosition() }
                .launchIn(dataSourceInstance.scope)
            dataSourceInstance.adDtoRepo.ads
                .onEach { dataSourceInstance.insertAds(it) }
                .launchIn(dataSourceInstance.scope)
        }

        // Throws IllegalStateException if the resolved story has no loaded StoriesData.
        storiesDataModel.let { model ->
            check(model.storiesDataByStoryId.containsKey(resolvedStoryId)) {
                "StoriesData does not contain storyId=$resolvedStoryId"
            }
            val story = model.stories.value.firstOrNull { it.id == resolvedStoryId }
                ?: error("enterStory could not find story to enter storyId=$resolvedStoryId")
            // Applies the resolved story through changeActiveStory with false as its second
            // argument.
            model.changeActiveStory(story, false)
            // Recompute the starting page of every loaded story
            for (entry in model.storiesDataByStoryId.values) {
                model.changeActivePage(
                    model.getInitialPageUseCase.resolveInitialPage(
                        entry.story,
                        model.readPageIds,
                        model.getQuizPagesMap(),
                        model.getSelectedQuizAnswerIds(),
                    )
                )
            }
            if (resolvedPageId != null) {
                val currentStory = model.activeStory.value
                    ?: error("enterStory currentStory is null")
                val page = currentStory.getPage(resolvedPageId)
                // A requested page missing from the active story is ignored, leaving the initial
                // page chosen above.
                if (page != null) {
                    model.changeActivePage(page)
                }
            }
        }

        // When set, event handlers are rebound to the launching activity's lifecycle scope with no
        // view attached; an activity that is not a LifecycleOwner throws
        // NoFragmentActivityException.
        if (eventsSubscribed) {
            val activityName = (activity as? LifecycleOwner)?.lifecycleScope
                ?: throw NoFragmentActivityException()

            subscribeEventFlows(
                scope = activityName,
                dismissEvents = StoriesViewEventHandler(
                    view = null,
                ),
                storyEvents = DataLoadEventHandler(
                    view = null,
                    scope = activityName,
                ),
                interactionEvents = InteractionEventHandler(
                    scope = activityName,
                ),
            )
        }

        val dataSourceId = dataSourceId
        // Drops references from any earlier transition so the return callback does not target a
        // stale view.
        val listItemState = returnViewSync.apply {
            this.clearReferences()
            viewRef = null
        }

        val activityCompat =
            activity.findActivity() ?: throw IllegalArgumentException("Context must be an activity")
        val isTablet = activityCompat.application.resources.getBoolean(R.bool.storyteller_isTablet)
        // The landscape tablet pager is used only when the tablet activity explicitly requests
        // user landscape; any other orientation setting on a tablet gets the plain tablet pager.
        val activityClass: Class<*> =
            if (isTablet && activityCompat.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {

                StoryPagerActivityTabletLandscape::class.java
            } else if (isTablet) {
                StoryPagerActivityTablet::class.java
            } else {
                StoryPagerActivity::class.java
            }

        // The pager uses the scope id to find this data source. The playback mode is sent as its
        // enum ordinal, so reordering StoryPlaybackMode changes what the pager reads.
        val intent = Intent(activity, activityClass)
            .putExtra("EXTRA_DATA_SOURCE_SCOPE_ID", dataSourceId)
            .putExtra("EXTRA_USER_TRIGGERED", true)
            .putExtra(
                "EXTRA_IS_OPENED_FROM_LIST",
                playbackMode.ordinal,
            )
            .putExtra("EXTRA_ANIMATED", animate)

        val context = activityCompat
        // A shared-element transition is used only when a source view is given and animation is
        // on.
        if (view != null && animate) {
            context.setExitSharedElementCallback(
                ReturnViewSharedElementCallback(listItemState)
            )

            val sharedElement = view

            val sceneTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context,
                sharedElement,
                "storyteller_shared"
            )

            // Phones in landscape skip the scene transition, and the extra tells the pager that no
            // open transition ran.
            val isLandscapePhone = activity.resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE &&
                    !activity.resources.getBoolean(R.bool.storyteller_isTablet)
            if (isLandscapePhone) {
                intent.putExtra("EXTRA_USED_OPEN_TRANSITION", false)
                activity.startActivity(intent)
            } else {
                intent.putExtra("EXTRA_USED_OPEN_TRANSITION", true)
                context.launchActivityCompat(intent, sceneTransition.toBundle())
            }
        } else {
            // Without animation the system window transition is suppressed as well.
            if (!animate) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            context.startActivityForResult(
                intent,
                -549198803
            )
            // Only the explode enter animation is applied here, after the activity has been
            // started.
            if (animate) {
                context.overridePendingTransition(R.anim.storyteller_explode, -1)
            }
        }

        return true
    }

    /**
     * Holds the merged event collection, starting as an empty Job so it can be cancelled on first
     * subscription.
     */
    internal var subscribeJob: Job = Job()

    /**
     * Read by enterStory to decide whether event handlers are rebound to the launching activity.
     */
    var eventsSubscribed: Boolean = false

    fun subscribeEventFlows(
        scope: LifecycleCoroutineScope,
        dismissEvents: StoriesViewEventHandler,
        storyEvents: DataLoadEventHandler,
        interactionEvents: InteractionEventHandler,
    ) {
        // These are cold flows mapped to their handlers; nothing is collected until the merged
        // flow is launched below.
        val contentRepoJob = storyRepoDelegate.events.onEach { storyEvents(it) }
        val interactionJob = interactionRepoDelegate.getEvents().onEach { interactionEvents(it) }
        val dismissJob = storyPagerActivityDelegate.events.onEach { dismissEvents(it) }

        subscribeJob.cancel()
        // All three streams are collected together in the given lifecycle scope, so collection
        // stops when that scope is cancelled, and any earlier subscription is replaced.
        val job = merge(contentRepoJob, interactionJob, dismissJob)
            .launchIn(scope)
        subscribeJob.cancel()
        subscribeJob = job
    }

    /**
     * Reading dataSourceScope here creates the lazy scope if it does not exist yet, and an unset
     * dataSourceId makes this throw.
     */
    override fun toString(): String =
        "StorytellerDataSource(" +
                "dataSourceId='$dataSourceId', " +
                "categories=$categories, " +
                "scrollX=${returnViewSync.scrollState.scrollOffset}, " +
                "dataSourceScope=$dataSourceScope" +
                ")"

    companion object
}
