/*
 * Shows a list of stories in a RecyclerView. The list is fed by a shared StorytellerDataSource,
 * chosen by an id built from the categories, and it also drives the return transition when the
 * user comes back from the story player. Construction reads XML attributes, installs the adapter,
 * binds the default data source, subscribes to event flows and registers a lifecycle observer.
 * Attaching installs the layout manager, restarts collection of the story flow into the adapter
 * and wires the click, bind and recycle listeners. The scroll listener writes the scroll position
 * into the data source's ListItemState. syncScrollPosition and syncViewHolder read that state to
 * hold the activity's enter transition until the matching cell is laid out.
 */
package com.torsano.ui.list

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsano.R
import com.torsano.Storyteller
import com.torsano.core.NoFragmentActivityException
import com.torsano.core.findActivity
import com.torsano.core.findLifecycleOwner
import com.torsano.core.playShrinkAnimation
import com.torsano.datasource.ItemStore
import com.torsano.datasource.ReloadDataCoroutine
import com.torsano.datasource.StoryAndReadState
import com.torsano.datasource.StorytellerDataSource
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.liststate.ApplyScrollStateContinuation
import com.torsano.liststate.ListItemState
import com.torsano.liststate.ListScrollState
import com.torsano.logging.Logger
import com.torsano.remote.dtos.ReadStatus
import com.torsano.screen.ScreenSize
import com.torsano.transitions.storiesReenterRecovery
import com.torsano.ui.list.viewholder.StoryViewHolder
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Subclasses supply only the layout manager and the item decorations. Everything else here (data
 * source binding, collection, transitions) is shared.
 */
@Keep
abstract class StorytellerStoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : StorytellerListView(context, attrs, defStyle) {

    /**
     * Written only by updateStorytellerDatasource. Reading it before the first assignment throws,
     * which is why returnViewSync checks isInitialized.
     */
    private lateinit var _storytellerDataSource: StorytellerDataSource
    /**
     * collectStories cancels this job before starting a new one, so this field tracks at most one
     * collector started by this view.
     */
    private var collectStoriesJob: Job? = null
    /**
     * Timer launched by syncScrollPosition. syncViewHolder cancels it once the enter transition
     * has been started.
     */
    private var safeguardJob: Job? = null
    /**
     * Set by reloadData. The next onScrolled callback clears it and returns early.
     */
    private var reloadDataInProgress = false

    internal var homeMode = false
    /**
     * Reset at the start of each syncScrollPosition. syncViewHolder sets it, so only the first of
     * the direct, layout-listener or timer paths completes the sync.
     */
    private var didSyncScroll = false

    override var delegate: StorytellerListViewDelegate? = null

    /**
     * Every assignment rebinds the data source through refreshDataSourceWithCategories, even when
     * the value is unchanged.
     */
    var _categories: List<String>? = null
        set(value) {
            field = value
            refreshDataSourceWithCategories(value)
        }

    /**
     * Delegates to _categories, so setting it from outside also rebinds the data source and
     * restarts collection.
     */
    override var categories: List<String>?
        get() = _categories
        set(value) {
            _categories = value
        }

    internal val activeTheme: UiTheme.Theme
        get() = theme.themeFor(context, uiStyle)

    internal val storytellerDataSource: StorytellerDataSource
        get() = _storytellerDataSource

    /**
     * Looked up from the global component on every access. The cast throws ClassCastException if
     * that component is not an AppComponent.
     */
    internal val storytellerDatasourceManager: ItemStore
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).preferences

    internal val loggingService: Logger
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).settings

    /**
     * Includes the class name and this instance's hashCode, e.g.
     * "<SimpleName>-defaultScope-<hash>". Each view therefore gets its own default id unless hash
     * codes collide.
     */
    private val defaultDataSourceId by lazy { "${javaClass.simpleName}-defaultScope-${hashCode()}" }

    /**
     * Collects every id passed through setupDataSourceWith. Because it is a set, repeated ids
     * collapse. onDestroy empties it.
     */
    open var dataSourceIds: Set<String> = setOf(defaultDataSourceId)

    /**
     * Added both in init and in onAttachedToWindow. LifecycleRegistry ignores adding an observer
     * that is already registered.
     */
    private val activityObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        @Suppress("unused")
        fun onResume() {
            // Resubscribes on every resume. If a story id is still held from the player, that
            // story's position is looked up in the current list.
            subscribeEventFlows()
            storytellerDataSource.returnViewSync.also { sync ->
                findReturnId(sync)?.let {
                    // pos is -1 when the story is no longer in the adapter, and it is passed on
                    // unchanged. References are cleared only after the id and position have been
                    // read.
                    val pos = findStoryPos(it)
                    sync.clearReferences()
                    lifecycleScope.launchWhenResumed { storiesReenterRecovery(this@StorytellerStoriesView, pos) }
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @Suppress("unused")
        fun onDestroy() {
            // Cancels collection and removes this view's entry from the item store under
            // scopeHandle, then forgets all ids.
            collectStoriesJob?.cancel()
            storytellerDatasourceManager.remove(scopeHandle)
            dataSourceIds = emptySet()
        }
    }

    /**
     * The first access happens in init, through the uiStyle setter's refreshLayout. Overrides of
     * provideAdapter therefore run during superclass construction, before any subclass state is
     * initialized.
     */
    private val storyListAdapter: StoryListAdapter by lazy { provideAdapter() }
    internal open fun provideAdapter(): StoryListAdapter {
        return StoriesViewAdapter(
            cellType = cellType,
            uiStyle = uiStyle,
            uiTheme = theme,
        )
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Inclusive range of completely visible positions, e.g. first 2 and last 5 gives [2, 3, 4,
        // 5]. It is left untouched while the adapter shows placeholders. If no item is completely
        // visible, both ends are NO_POSITION (-1).
        lateinit var visibleIndices: List<Int>

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            // The callback that follows reloadData is ignored. That one callback therefore neither
            // updates visibleIndices nor overwrites the (0, 0) state reloadData stored.
            if (reloadDataInProgress) {
                reloadDataInProgress = false
                return
            }
            // Shadows the view's own layoutManager. Any manager that is not a LinearLayoutManager
            // records nothing.
            val layoutManager = layoutManager as? LinearLayoutManager
            layoutManager?.let { rv ->
                val firstVisibleItem = rv.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItem = rv.findLastCompletelyVisibleItemPosition()

                if (!storyListAdapter.hasPlaceholders()) {
                    visibleIndices = (firstVisibleItem..lastVisibleItem).toList()
                }

                // Stores the first partly visible position and its child's left edge. Example:
                // item 3 scrolled 40 px past the left edge is saved as ListScrollState(3, -40). A
                // missing child gives offset 0.
                val firstChildPos = rv.findFirstVisibleItemPosition()
                val firstChild = rv.findViewByPosition(firstChildPos)
                val returnViewSync = returnViewSync
                returnViewSync?.scrollState =
                    ListScrollState(firstChildPos, firstChild?.left ?: 0)
            }
        }
    }

    /**
     * Pushes the new theme into the adapter, rebuilds layout and decorations, then re-applies the
     * saved scroll position.
     */
    override var theme: UiTheme =
        Storyteller.globalUiThemeOrDefault(context)
        set(value) {
            field = value
            storyListAdapter.apply {
                uiTheme = value
                refresh()
            }
            refreshLayout()
            restoreScrollState()
        }

    /**
     * Rebuilds the layout only. Unlike theme and cellType, it does not restore the scroll state.
     */
    override var uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO
        set(value) {
            field = value
            refreshLayout()
        }

    /**
     * Negative values are ignored. 0 is accepted and yields an empty list, because emissions are
     * cut with take(displayLimit). A valid value restarts the collector.
     */
    override var displayLimit: Int = Int.MAX_VALUE
        set(value) {
            if (value > -1) {
                field = value
                collectStories()
            }
        }

    override var collection: String = ""

    override var cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE
        set(value) {
            field = value
            refreshLayout()
            restoreScrollState()
        }

    /**
     * Property setters run here. uiStyle and cellType already rebuild the layout, which creates
     * the adapter and a layout manager.
     */
    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.StorytellerStoriesView, 0, 0
        ).apply {
            try {
                uiStyle = StorytellerListViewStyle.fromValue(
                    getInt(
                        R.styleable.StorytellerStoriesView_storytellerTheme_count,
                        uiStyle.value
                    ),
                )

                cellType = StorytellerListViewCellType(
                    getInt(
                        R.styleable.StorytellerStoriesView_storytellerCellType,
                        cellType.value
                    )
                )

                // Assigning null triggers the setter, which binds the default data source and
                // starts collection. It must precede displayLimit, whose setter collects from
                // storytellerDataSource.
                _categories = null
                // Int.MAX_VALUE means no limit. A negative XML value leaves the default in place.
                displayLimit = getInt(R.styleable.StorytellerStoriesView_storytellerDisplayCount, Int.MAX_VALUE)
            } finally {
                // Done in finally so the TypedArray is returned even if reading an attribute
                // throws.
                recycle()
            }
        }

        adapter = storyListAdapter
        // Disables item change animations.
        itemAnimator = null
        // prevent crop of scaled views
        clipChildren = false
        clipToPadding = false

        // ensure no layout manager has been set from the XML layout
        layoutManager = null
        setupDataSourceWith(null)
        subscribeEventFlows()
        // lifecycleOwner throws NoFragmentActivityException when the context has no lifecycle
        // owner, so the view cannot be built outside one.
        lifecycleOwner.lifecycle.addObserver(activityObserver)
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Always true on first attach, because init cleared the manager. Decorations are added
        // only after the manager exists.
        if (layoutManager == null) {
            layoutManager = provideLayoutManager()
            updateItemDecoration()
        }

        // Restarted on every attach, because onDetachedFromWindow cancels the collector.
        collectStories()
        lifecycleOwner.lifecycle.addObserver(activityObserver)

        // configure adapter
        storyListAdapter.apply {
            clickListener = object : StoryClickListener {
                override fun onStoryClick(
                    story: Story,
                    view: View,
                ) = this@StorytellerStoriesView.onTileClicked(story, view)
            }

            // Runs per bound story. It logs the first six id characters and resolves the play card
            // image of the initial page. It notifies the prefetch and preload services, then loads
            // that image into the holder.
            bindListener = { story, holder ->
                loggingService.info(
                    "Preloading ${story.id.take(6)} isClips=false",
                    "preload"
                )

                // Resolve playcard background image
                val playcardImageUrl = with(storytellerDataSource.storiesDataModel) {
                    // A story without pages has no initial page, so a null URL is passed to the
                    // image request.
                    if (story.pageCount > 0) {
                        val firstStoryPage = getInitialPageUseCase.resolveInitialPage(
                            story, readPageIds, getQuizPagesMap(), getSelectedQuizAnswerIds()
                        )

                        firstStoryPage.playCardUri
                    } else {
                        null
                    }
                }

                // Process preloading
                with(storytellerDataSource) {
                    imagePrefetchService.onStoryPlayed(story, holder)
                    videoPreloadService.onStoryPrepared(story, holder)
                }

                val request = com.torsano.picasso.PicassoRequest(fastPicasso, playcardImageUrl)
                request.into(holder)
                request.load()
            }

            // Registers the holder with the prefetch and preload services, and cancels Picasso
            // requests tagged with this holder.
            recycledListener = { holder ->
                with(storytellerDataSource) {
                    imagePrefetchService.onCallbackRegistered(holder)
                    videoPreloadService.registerCallback(holder)
                }

                fastPicasso.cancelTag(holder)
            }
        }

        // Balanced by removeOnScrollListener on detach, so repeated attach cycles do not stack
        // listeners.
        addOnScrollListener(onScrollListener)
    }

    /**
     * Provide the [RecyclerView.ItemDecoration]s that should be applied to the view when it's created.
     * @see [RecyclerView.addItemDecoration]
     */
    internal abstract fun initDecorations()

    /**
     * Provide the [LinearLayoutManager] that should be applied to the [StorytellerListView] when it's created.
     */
    internal abstract fun provideLayoutManager(): LinearLayoutManager?

    override fun onDetachedFromWindow() {
        // Removing the observer means resume and destroy callbacks reach this view only while it
        // is attached, or from init until the first detach.
        super.onDetachedFromWindow()
        collectStoriesJob?.cancel()
        removeOnScrollListener(onScrollListener)
        lifecycleOwner.lifecycle.removeObserver(activityObserver)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return when {
            ev == null -> super.dispatchTouchEvent(ev)
            // Any gesture with two or more pointers is consumed without being passed to children.
            ev.pointerCount > 1 -> true // disable multi-touch
            else -> super.dispatchTouchEvent(ev)
        }
    }

    /**
     * The adapter is refreshed only when the image size bucket for the new tile height changes. A
     * resize within the same bucket causes no rebind.
     */
    override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int,
    ) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        storyListAdapter.also { adapter ->
            val tileHeight = calculateTileHeight(width, height)

            val imageSize = ScreenSize.fromWidth(tileHeight)
            if (adapter.imageSize != imageSize) {
                adapter.imageSize = imageSize
                adapter.refresh()
            }
        }
    }

    /**
     * Locks on the data source so replacing loadStoriesJob does not interleave with other code
     * synchronizing on it. The new job starts before the old one is cancelled.
     */
    override fun reloadData() {
        reloadDataInProgress = true
        with(storytellerDataSource) {
            synchronized(this) {
                val job =
                    dataSourceScope.launch { ReloadDataCoroutine(this@with).run(this) }

                loadStoriesJob.cancel()
                loadStoriesJob = job
            }
        }

        // Clear prior scroll state so restoreScrollState() will scroll to top
        returnViewSync?.scrollState = ListScrollState(0, 0)
        // With the stored state reset to (0, 0), this scrolls the list to the top. Before a data
        // source exists, returnViewSync is null and nothing is stored.
        restoreScrollState()
    }

    /**
     * Register a collect for the StoryList to ensure the data is always being
     * collected in the UI
     */
    private fun collectStories() {
        collectStoriesJob?.cancel()
        // Collection suspends while the lifecycle is below STARTED. launchIn makes the collector a
        // child of this job, so cancelling collectStoriesJob stops it.
        collectStoriesJob = lifecycleScope.launchWhenStarted {
            storyListDataFlow.launchIn(this)
        }
    }

    /**
     * Resolved from the context on each access and throws when there is none, so every caller of
     * lifecycleScope depends on it.
     */
    private val lifecycleOwner: LifecycleOwner
        get() =
            context.findLifecycleOwner() ?: throw NoFragmentActivityException()

    private fun onTileClicked(
        story: Story,
        view: View,
    ) {
        val dataSource = storytellerDataSource
        // Throws IllegalArgumentException when the context does not lead to an Activity.
        val activity = context.findActivity() ?: throw IllegalArgumentException("View is not hosted inside activity")
        val storyGroupId = story.id
        val theme = theme
        val style = uiStyle
        // Taps are ignored while a load job is active. Otherwise the current theme and style are
        // copied into the theme holder before the story opens.
        if (!dataSource.loadStoriesJob.isActive) {
            dataSource.themeHolder.theme = theme
            dataSource.themeHolder.listViewStyle = style
            dataSource.enterStory(activity, storyGroupId, null, StoryPlaybackMode.LIST, view, true)
        }
    }

    internal val fastPicasso: com.squareup.picasso.Picasso
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).imageLoaderProvider.get()

    internal val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycleOwner.lifecycleScope

    /**
     * Null until a data source has been assigned, so callers must handle the absent state.
     */
    private val returnViewSync: ListItemState?
        get() = if (::_storytellerDataSource.isInitialized) storytellerDataSource.returnViewSync else null

    internal fun getTransitionAnchorView(view: View): View {
        return storyListAdapter.findCellView(view)
    }

    /**
     * For each emission, the list is cut to displayLimit and each story is copied with its read
     * status, e.g. 10 models with limit 4 gives 4 stories. The adapter is updated, then the scroll
     * position is restored.
     */
    private val storyListDataFlow: Flow<List<StoryAndReadState>>
        get() = storytellerDataSource.storiesDataModel.storyListState
            .onEach { models ->
                storyListAdapter.updateData(
                    models
                        .take(displayLimit)
                        .map {
                            it.story.copy(
                                readStatus = if (it.isRead) ReadStatus.READ else ReadStatus.UNREAD
                            )
                        },
                )
                restoreScrollState()
            }

    /**
     * Non-empty categories give an id from the class name, cellType, displayLimit, the list's hash
     * and its text, e.g. "categoriesScope-<SimpleName>-<cellType>-5-<hash>-[a, b]". Views matching
     * on all of these share a data source. Null or empty categories fall back to the per-instance
     * default.
     */
    private fun getDataSourceId(categories: Collection<String>? = null): String =
        if (categories?.isNotEmpty() == true) {
            "categoriesScope-" +
                "${javaClass.simpleName}-" +
                "$cellType-" +
                "$displayLimit-" +
                "${categories.hashCode()}-" +
                categories
        } else {
            defaultDataSourceId
        }

    /**
     * findOrCreate returns the existing entry for this id or makes one, so equal ids yield the
     * same data source.
     */
    private fun provideDataSource(dataSourceId: String): StorytellerDataSource =
        storytellerDatasourceManager
            .findOrCreate(dataSourceId, scopeHandle)
            .dataSource

    /**
     * Creates a fresh layout manager and decoration set on every call, then applies theme, cell
     * type and style to the adapter before reattaching it.
     */
    private fun refreshLayout() {
        layoutManager = provideLayoutManager()
        updateItemDecoration()
        storyListAdapter.apply {
            uiTheme = theme
            refresh()
        }
        storyListAdapter.apply {
            this.cellType = this@StorytellerStoriesView.cellType
            refresh()
        }
        storyListAdapter.apply {
            this.uiStyle = this@StorytellerStoriesView.uiStyle
            refresh()
        }
        adapter = storyListAdapter
    }

    private fun restoreScrollState() {
        // Main.immediate runs at once when already on the main thread. Without a linear manager or
        // stored state, nothing is applied.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            (layoutManager as? LinearLayoutManager)?.also { layoutManager ->
                returnViewSync?.also { listSync ->
                    coroutineScope { ApplyScrollStateContinuation(layoutManager, listSync).run() }
                }
            }
        }
    }

    internal fun findReturnId(returnViewSync: ListItemState): String? = returnViewSync.story?.id

    /**
     * Returns -1 when the id is absent or null.
     */
    internal fun findStoryPos(storyId: String?): Int = storyListAdapter.stories.map { it.id }.indexOf(storyId)

    /**
     * Null when the story is not in the list or its holder is not currently laid out.
     */
    internal fun findViewHolderForStory(storyId: String?): StoryViewHolder? {
        val pos = findStoryPos(storyId)
        if (pos < 0) return null
        return findViewHolderForAdapterPosition(pos) as? StoryViewHolder
    }

    /**
     * Only positions that currently have holders are affected; other indices yield null and are
     * skipped.
     */
    internal fun clearSnapshotsForCurrentStories() {
        storyListAdapter.stories.forEachIndexed { index, _ ->
            val viewHolder = findViewHolderForAdapterPosition(index) as? StoryViewHolder
            viewHolder?.imageView()?.setImageBitmap(null)
        }
    }

    /**
     * Posted, so the alpha is applied on a later main-loop pass rather than during the current
     * one.
     */
    internal fun setChildrenAnchorViewAlpha(alpha: Float = 1f) {
        children.forEach { view ->
            getTransitionAnchorView(view).apply {
                post { this.alpha = alpha }
            }
        }
    }

    private fun updateItemDecoration() {
        // Old decorations are cleared before initDecorations adds new ones, so repeated layout
        // rebuilds do not stack spacing.
        if (itemDecorationCount > 0) {
            // remove from the end so the remaining indices stay valid
            for (i in itemDecorationCount - 1 downTo 0) {
                val decoration = getItemDecorationAt(i)
                removeItemDecoration(decoration)
            }
        }
        initDecorations()
    }

    /**
     * Records the id, then fetches that data source and makes it current.
     */
    private fun setupDataSourceWith(categories: Collection<String>?) =
        getDataSourceId(categories).apply {
            dataSourceIds += this
        }.let(::scopedDataSource)

    /**
     * Called from init, on resume and after a category change. Each call passes new handler
     * instances bound to the current lifecycle scope.
     */
    private fun subscribeEventFlows() {
        storytellerDataSource.subscribeEventFlows(
            scope = lifecycleScope,
            dismissEvents = StoriesViewEventHandler(view = this),
            storyEvents = DataLoadEventHandler(
                view = this,
                scope = lifecycleScope,
            ),
            interactionEvents = InteractionEventHandler(
                scope = lifecycleScope,
            ),
        )
    }

    /**
     * Provides the data source for the given id and makes it the current one.
     */
    private fun scopedDataSource(
        dataSourceId: String,
    ) = provideDataSource(dataSourceId).also(::updateStorytellerDatasource)

    /**
     * The only write to _storytellerDataSource.
     */
    private fun updateStorytellerDatasource(dataSource: StorytellerDataSource) {
        this@StorytellerStoriesView._storytellerDataSource = dataSource
    }

    private fun refreshDataSourceWithCategories(categories: List<String>?) {
        // A null list is stored as empty on the new data source's categories and adIds.
        setupDataSourceWith(categories).apply {
            val resolvedCategories = categories ?: emptyList()
            this.categories = resolvedCategories
            dataSource.adIds = resolvedCategories
        }

        // Restarts collection and subscriptions so they follow the newly bound data source.
        collectStories()
        subscribeEventFlows()
    }

    /**
     * Returns early when no state or story id is held.
     */
    internal fun syncScrollPosition() {
        // clear the state from the last time sync was called
        didSyncScroll = false

        val returnViewSync = returnViewSync ?: return

        // the item we want to scroll to might not be in the list anymore
        var id = findReturnId(returnViewSync) ?: return
        val currentPos = findStoryPos(id)

        // Scroll to currentPos, unless it's beyond displayLimit, in which case scroll to displayLimit - 1
        val returnPos: Int =
            if (displayLimit != Int.MAX_VALUE && currentPos == -1) {
                min(storyListAdapter.stories.lastIndex, displayLimit - 1).also { pos ->
                    storyListAdapter.stories.getOrNull(pos)?.let { id = it.id }
                }
            } else {
                currentPos
            }

        // Scrolls and postpones the activity's enter transition. Three paths then compete to
        // resume it: the direct holder check, a layout listener and a timer. didSyncScroll lets
        // only the first finish.
        if (returnPos >= 0) {
            // Returns before postponing, so no transition is held without an activity to release
            // it.
            val activity = context.findActivity() ?: return
            scrollToPosition(returnPos)
            requestLayout()

            // Pause transition until the view holder is ready
            activity.postponeEnterTransition()

            // Safeguards for the edge case where things go wrong and we otherwise might never start
            // the other activity's transition
            safeguardJob =
                lifecycleScope.launch {
                    // After 10 ms it looks for the holder again. If it is still missing, it waits
                    // 500 ms more and starts the transition without syncing a cell.
                    delay(SAFE_GUARD_LAYOUT_DELAY)
                    findViewHolderForStory(id)?.also {
                        syncViewHolder(
                            view = it,
                            storiesView = this@StorytellerStoriesView,
                            returnViewSync = returnViewSync,
                            activity = activity,
                        )
                    } ?: run {
                        delay(SAFE_GUARD_FINAL_DELAY)
                        activity.startPostponedEnterTransition()
                    }
                }

            // Checked right after scrollToPosition, when the target holder may not yet be laid
            // out.
            val viewHolder = findViewHolderForStory(id)
            if (viewHolder == null) {
                /** We pass a layout change listener so that we're able complete the sync as soon
                 * as the story view is laid out, without relying on the timed safeguard.
                 */
                val storiesView = this
                this@StorytellerStoriesView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Remove listener
                            v.removeOnLayoutChangeListener(this)

                            // Use layout change as a hint that we should look for the view holder again
                            findViewHolderForStory(id)?.also {
                                syncViewHolder(view = it, storiesView, returnViewSync, activity)
                            }
                        }
                    },
                )
            } else {
                syncViewHolder(view = viewHolder, this@StorytellerStoriesView, returnViewSync, activity)
            }
            // The listener and timer keep their own captured id and state, so clearing here does
            // not stop them.
            returnViewSync.clearReferences()
        } else {
            // No position was found, so an empty reference is stored and no view is used for the
            // return animation.
            returnViewSync.viewRef = WeakReference<View>(null)
        }
    }

    private fun syncViewHolder(
        view: StoryViewHolder,
        storiesView: StorytellerStoriesView,
        returnViewSync: ListItemState,
        activity: Activity,
    ) {
        // Repeat calls from the other resume paths stop here.
        if (storiesView.didSyncScroll) return
        storiesView.didSyncScroll = true

        view.prepareForReturn()
        // this ref is used to know the correct view to run the return animation on
        // it also needs to be nullable because if things get desynced we may not be able to reference a view
        returnViewSync.viewRef = WeakReference(view.returnTransitionView())

        // Unpause transition
        activity.startPostponedEnterTransition()

        // Cancel safeguards
        storiesView.safeguardJob?.cancel()

        // Run return animation
        view.itemView.playShrinkAnimation()
    }

    companion object {
        /**
         * Both values are milliseconds passed to delay. The forced start therefore happens about
         * 510 ms after the sync begins.
         */
        private const val SAFE_GUARD_LAYOUT_DELAY = 10L
        private const val SAFE_GUARD_FINAL_DELAY = 500L

        private const val NO_DISPLAY_LIMIT = Int.MAX_VALUE
    }
}
